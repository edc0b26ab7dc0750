/*
 * Keeps a single shared stack of spent LogEntity objects so the writer can reuse them instead of
 * allocating one for each log call.
 */
package robust.pm.logger;

import java.util.Stack;
import java.util.Vector;

public class LogEntityObjectPool {

	private static LogEntityObjectPool objectInstance = null; // 현재클래스의 오브젝트 얻기
	private Stack objectPoolStack = new Stack();

	public static synchronized LogEntityObjectPool getInstance()
	{
		if (objectInstance == null)
		{
			objectInstance = new LogEntityObjectPool();
		}
		return objectInstance;
	}

	// 오브젝트 저장
	public void push(LogEntity traceobject)
	{
		objectPoolStack.push(traceobject);
	}

	// 오브젝트 꺼냄
	public synchronized LogEntity pop()
	{
		LogEntity traceobject = null;
		// An empty pool creates a fresh entity, so pop never returns null and the pool grows to
		// the largest number of entities ever outstanding at once.
		if (objectPoolStack.empty())
			traceobject = new LogEntity();
		else
			traceobject = (LogEntity) objectPoolStack.pop();

		return traceobject;
	}
	
	// 비효율적 함수 호출시 사용되기에 최소화 시킬것.
	public Vector getClone()
	{
		return (Vector) objectPoolStack.clone();
	}

}
