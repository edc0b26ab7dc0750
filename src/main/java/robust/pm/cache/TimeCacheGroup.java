/*
 * Named set of cache entries keyed by cache key, sharing one millisecond timeout, 30 minutes by
 * default.
 */
package robust.pm.cache;

import java.util.Hashtable;

public class TimeCacheGroup
{
    public static final long DEFAULT_TIME_OUT = 1800000;
    
    String m_groupName = null;
    Hashtable m_CacheData = new Hashtable();    
    long m_lTimeOut = DEFAULT_TIME_OUT;
    
    long m_lcreatedTime = System.currentTimeMillis();
    long m_lLastUpdatedTime = System.currentTimeMillis();
}
