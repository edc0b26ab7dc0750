/*
 * Keeps objects in named groups and forgets each once it goes unwritten longer than its group's
 * timeout. Callers take the single instance from getInstance and call setData and getData, and
 * reads skip expired entries. A daemon thread started with the instance wakes every interval and
 * removes expired entries, scanning copies of the Hashtables so writers can keep changing the live
 * ones. After more than 100 passes in a row that find no entries, the thread drops the instance
 * and ends, and the next getInstance starts a fresh, empty one.
 */
package robust.pm.cache;

import java.util.Enumeration;
import java.util.Hashtable;

import robust.pm.logger.CSLogger;
import robust.pm.property.CSProperty;

/**
* <P>
* 각 객체 데이터를 시간을 기준으로 캐시하고 있는 클래스
* 특정 객체를 캐시에 저장하고 설정한 시간 (기본 30분)이 넘으면 사라진다.
* </P>
* @classification Manager Class
*/
public class TimeCacheManager extends Thread
{    

    private static TimeCacheManager cacheManager = null;

    private long m_lTimeOut = TimeCacheGroup.DEFAULT_TIME_OUT;
    /**
     * Pause between scans in ms, 30 minutes unless CACHE_INTERVAL, given in seconds, overrides it.
     */
    private long m_lInterval = 1800000;
    
    private Hashtable ht = new Hashtable();
    
    // static method
    private static synchronized void createInstance()
    {
        // The check inside the synchronized method keeps racing callers from starting two threads;
        // as a daemon the thread does not keep the JVM alive.
        if(cacheManager == null){
            cacheManager = new TimeCacheManager();
            cacheManager.setDaemon(true);
            cacheManager.start();
        }
    }
    
    public static TimeCacheManager getInstance()
    {
        if(cacheManager == null) createInstance();
        return cacheManager;
    }
    // End static method
    
    private TimeCacheManager()
    {
        init();
    }
    
    /**
     * Only forgets the static reference, so the next getInstance builds a new, empty manager and
     * thread.
     */
    public synchronized void clear(){
        cacheManager = null;
    }
    
    public void init()
    {
        try
        {
            // Seconds times 1000, so 60 gives 60000; a missing or non-numeric value keeps the
            // default.
            m_lInterval = Integer.parseInt(CSProperty.getInstance().getValue("CACHE_INTERVAL")) * 1000;
        }
        catch(Exception e)
        {        
        }

        this.log("CacheManager", "init", "CACHE_INTERVAL : " + m_lInterval );
        
        try
        {
            // Same rule for the default timeout that three-argument setData uses.
            m_lTimeOut = Integer.parseInt(CSProperty.getInstance().getValue("CACHE_TIME_OUT")) * 1000;
        }
        catch(Exception e)
        {        
        }
        this.log("CacheManager", "init", "CACHE_TIME_OUT : " + m_lTimeOut );
        
    }
    
    public synchronized void clearGroup( String sGroupName )
    {
        TimeCacheGroup cacheGroup = null;        
        if(this.ht != null){
            cacheGroup = (TimeCacheGroup)this.ht.get( sGroupName );
            // Removes the whole group with all its entries; an unknown name does nothing.
            if(cacheGroup != null ) this.ht.remove( sGroupName );
        }
    }

    public static void monitor( TimeCacheGroup cg ){
        log( "CacheManager", "monitor", "**************** " + cg.m_groupName + " Start **********************");
        Enumeration enu = cg.m_CacheData .elements();
       
        while( enu.hasMoreElements()){
            log(TimeCacheManager.class.getName(), "monitor" , (CacheEntity)enu.nextElement() );
        }
        log( "CacheManager", "monitor", "**************** "+  cg.m_groupName + " End **********************");
        
    }
    
    public static void monitor(){
        Enumeration enu = TimeCacheManager.getInstance().ht.elements();
        log( "CacheManager", "monitor", "**************** Monitor Start **********************");
        while( enu.hasMoreElements()){
            monitor( (TimeCacheGroup)enu.nextElement() );
         }
        log( "CacheManager", "monitor", "**************** Monitor End **********************");        
    }
    
    public void run()
    {
        int iCnt = 0;
        int iNullThreadCnt = 0; // cache 삭제 후 일 정시간 동안 서비스가 없을경우 스레드 종료를 위한 변수
        Enumeration enu;
        TimeCacheGroup cacheGroup = null;        
        
        while(true){
            iCnt = 0;
            if(this.ht != null){
                // 현재 상태를 복사해 놓고 데이터 check 작업을 한다.
                Hashtable tmpHmFile = (Hashtable)this.ht .clone();
                // A shallow copy of the group table: groups added meanwhile wait for the next
                // pass, but removals reach the live groups because the copy holds the same group
                // objects.
                enu = tmpHmFile.elements();
                log( "CacheManager", "run", "**************** TimeCheck Start **********************");
                if(enu != null )
                {
                    while( enu.hasMoreElements() ){
                        cacheGroup = (TimeCacheGroup) enu.nextElement();
                        iCnt += this.cacheCheck( cacheGroup );
                    }
                }
                
                log( "CacheManager", "run", "**************** TimeCheck End ********************** ");
            }
            // cacheCheck counts every entry scanned, expired or not, so a pass is idle only when
            // no group holds any entry.
            if( iCnt == 0 ) iNullThreadCnt++;
            else iNullThreadCnt = 0; // 모든 cache 가 삭제되지 않을 경우는 계속 살아 있게 한다.
            
            // With the default interval, 101 idle passes with 100 sleeps take about 50 hours.
            if( iNullThreadCnt > 100 )
            {
                this.clear();
                break;
            }
            try
            {
                // An interrupt goes to log(Throwable), which does nothing, so the loop continues.
                Thread.sleep(m_lInterval);
            }
            catch(Exception e)
            {
                log(e);
            }
        }
    }
    
    private int cacheCheck(TimeCacheGroup cacheGroup)
    {
        int sCnt = 0;
        
        long lCurTime = System.currentTimeMillis();
        CacheEntity cacheEntity = null;
        
        Hashtable tmpHmFile;
        Enumeration enu;
        
        if(cacheGroup == null || cacheGroup.m_CacheData == null){
            log( "CacheManager", "cacheCheck", "cacheGroup is null OR cacheGroup.m_CacheData is null");
            return 0;
        }
        
        lCurTime -= cacheGroup.m_lTimeOut;
        
        log( "CacheManager", "cacheCheck", "**************** Cache Check Start **********************");

        // 현재 상태를 복사해 놓고 데이터 check 작업을 한다.
        tmpHmFile = (Hashtable)cacheGroup.m_CacheData.clone();
        // Walks a copy and removes expired entries from the live table by key, so setData can
        // change that table during the scan.
        enu = tmpHmFile.elements();
        if(enu != null )
        {
                sCnt = 0;
                while( enu.hasMoreElements() ){
                    cacheEntity = (CacheEntity) enu.nextElement();         
                    if( isExpired(cacheEntity.m_lLastUpdatedTime, cacheGroup.m_lTimeOut))
                    {
                        cacheGroup.m_CacheData.remove( cacheEntity.m_sKey );
                        log( "CacheManager", "cacheCheck", "REMOVE : " + cacheEntity.m_sKey );
                    }                    
                    sCnt++;
                }
        }
        log( "CacheManager", "cacheCheck", "**************** Cache Check END (" + sCnt + ") **********************");
        return sCnt;
    }
    
    private boolean isExpired(long lBaseTime, long lInterval)
    {
        // Strictly later than base plus timeout: written at 1,000,000 ms with a 1,800,000 ms
        // timeout, an entry expires once the clock passes 2,800,000.
        if(lBaseTime + lInterval < System.currentTimeMillis()) return true;
        return false;
    }
    
    /**
    * 객체를 사용 시간을 기준으로 등록한다.
    * @param sGroupName CacheGroup명
    * @param sCacheKey CacheKey
    * @param o Cache Data(Object)
    */
    public void setData(String sGroupName, String sCacheKey, Object o )
    {
       this.setData(sGroupName , m_lTimeOut, sCacheKey, o );    
    }
    
    public void setData(String sGroupName, long lTimeOut, String sCacheKey, Object o )
    {        
       TimeCacheGroup cacheGroup = null;
       CacheEntity cacheEntity = null;
       if(this.ht == null) this.ht = new Hashtable();        
       
       cacheGroup =(TimeCacheGroup) this.ht.get( sGroupName );
       // The group's timeout is fixed when the group is first created; later calls with another
       // lTimeOut leave it unchanged.
       if(cacheGroup == null)
       {
            cacheGroup = new TimeCacheGroup();
            cacheGroup.m_groupName = sGroupName;
            cacheGroup.m_lTimeOut = lTimeOut;
            this.ht.put(cacheGroup.m_groupName, cacheGroup );
       }
       
       cacheEntity = (CacheEntity) cacheGroup.m_CacheData.get( sCacheKey );
       // A rewritten key keeps its entity and creation time, and only the last-write time is
       // refreshed, which restarts its expiry.
       if(cacheEntity != null)
       {
            log( "CacheManager", "setCache", "Cache " + sCacheKey + " Replace");
            cacheGroup.m_CacheData.remove( sCacheKey );
       }
       else{
            cacheEntity = new CacheEntity();
          cacheEntity.m_sKey = sCacheKey;
       }
       
       cacheEntity.m_lLastUpdatedTime = System.currentTimeMillis();       
       cacheEntity.m_oData = o;
       cacheGroup.m_CacheData.put(sCacheKey, cacheEntity );
    }
    
    public Object getData(String sGroupName,String sCacheKey)
    {
        CacheEntity cacheEntity = this.getCacheEntity( sGroupName,sCacheKey);
    
        if(cacheEntity == null) return null;
        else return cacheEntity.m_oData;
    }

    public CacheEntity getCacheEntity(String sGroupName, String sCacheKey)
    {
       TimeCacheGroup cacheGroup = null;
       CacheEntity cacheEntity = null;
       if(this.ht == null) return null;
       
       cacheGroup =(TimeCacheGroup) this.ht.get( sGroupName );
       if(cacheGroup == null) return null;

       if(cacheGroup.m_CacheData == null) return null;
       
       cacheEntity = (CacheEntity)cacheGroup.m_CacheData.get( sCacheKey );
       if(cacheEntity == null) return null;
       // Expired entries read as missing but stay until the thread's next scan removes them.
       if(!isExpired(cacheEntity.m_lLastUpdatedTime, cacheGroup.m_lTimeOut)) return cacheEntity;
       
       return null;
    }

	/**
	* <P>
	* 예외처리객체(Throwable)는 기록하지 않는다.
	* @param t 예외처리객체
	* </P>
	*/
	public static void log( Throwable t )
	{
	}

	/**
	* <P>
	* Cache Data(CacheEntity, Object) logging를 처리한다.
	* 여러번 사용되는 부분을 함수화 하였다.<br>
	* @param sClassName logging하는 곳 Class Name
	* @param sMethodName logging하는 곳 Method Name
	* @param cacheEntity logging하는 cacheEntity data
	* </P>
	*/
	public static void log( String sClassName, String sMethodName, CacheEntity cacheEntity)
	{
	     CSLogger.info(cacheEntity.m_oData.toString());
	}

	/**
	* <P>
	* 메시지를 info 레벨로 기록한다.<br>
	* 여러번 사용되는 부분을 함수화 하였다.<br>
	* @param sMsg logging하는 msg
	* </P>
	*/
	public static void log( String sClassName, String sMethodName, String sMsg)
	{
	    CSLogger.info(sMsg);
	}

	public static void log( int mode, String sClassName, String sMethodName, String sMsg)
	{
	    CSLogger.info(sMsg);
	}
}
