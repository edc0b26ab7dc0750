/*
 * One cached value with its key and creation and last-write times in milliseconds.
 */
package robust.pm.cache;

public class CacheEntity
{
    String m_sKey = null;
    Object m_oData = null;
    long m_lcreatedTime = System.currentTimeMillis();
    long m_lLastUpdatedTime = System.currentTimeMillis();
}
