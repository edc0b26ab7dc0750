/*
 * Mutable record of one queued log entry, reused through LogEntityObjectPool. The writer thread
 * reads its file name, mode, trace and either its message or its throwable, then returns the
 * record to the pool.
 */
package robust.pm.logger;

public class LogEntity
{
	public String 		m_sFileName 	= null;

	public Throwable 	m_e 			= null;
	public String 		m_sClassName 	= null;		//Log가 발생되는 상위 클래스명.
	public String 		m_sMethodName 	= null;     //Log가 발생되는 상위 메소드명.
	public String 		m_sMode 		= null;		//[DEBUG/INFO/WARNING/ERROR]
	
	public String 		m_sMsg	 		= null;
	public String 		m_sErrMsg 		= null;
	
	public String 		m_sErrTrace		= null;
	public String 		m_sData 		= null;
   
	/**
	 * 로그엔티티 변수 초기화 기능.
	 */
   public void clear()
   {
		// Resets every field, so an entity taken from the pool carries nothing over from its
		// previous use; LogWriterThread calls this before filling the entity.
		m_sFileName 	= null;
		m_e 			= null;
		
		m_sClassName 	= null;
		m_sMethodName 	= null;
		m_sMode 		= null;
		
		m_sMsg 			= null;
		m_sErrMsg 		= null;
		m_sErrTrace 	= null;
		m_sData 		= null;
	}
	
   /**
    * 로그엔티티 변수 리턴 스트링.
	* @return String
	*/
   public String toString()
   {
	   // Produces one line per field with each value in brackets; null fields print as null.
	   return new StringBuffer("m_sFileName   [").append(m_sFileName) .append("]\n")
	   								  .append("m_e           [").append(m_e)       .append("]\n")
	   								  .append("m_sClassName  [").append(m_sClassName).append("]\n")
	   								  .append("m_sMethodName [").append(m_sMethodName).append("]\n")
	   								  .append("m_sMode       [").append(m_sMode)	 .append("]\n")
	   								  .append("m_sMsg        [").append(m_sMsg)	 .append("]\n")
	   								  .append("m_sErrMsg     [").append(m_sErrMsg)	 .append("]\n")
	   								  .append("m_sErrTrace   [").append(m_sErrTrace).append("]\n")
	   								  .append("m_sData       [").append(m_sData)	 .append("]\n").toString();
   }
}
