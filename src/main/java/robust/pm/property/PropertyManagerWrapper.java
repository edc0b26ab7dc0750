/*
 * Static shortcuts to the shared PropertyManager, looking up a value by group and property name.
 */
package robust.pm.property;

public class PropertyManagerWrapper {
	private static PropertyManager propertyManager = PropertyManager.getInstance();


	public static String getValue(String sGroupName, String sPropertyName){
		return propertyManager.getValue(sGroupName, sPropertyName);
	}
	
	
	public static int getIntValue(String sGroupName, String sPropertyName){
		// Defaults to 0, unlike the manager's own Integer.MIN_VALUE.
		return getIntValue(sGroupName, sPropertyName, 0);
	}
	
	public static int getIntValue(String sGroupName, String sPropertyName, int iDefValue){
		String sValue = getValue(sGroupName, sPropertyName);
		
		// A null or non-numeric value, e.g. "12a", yields iDefValue.
		try {
			return Integer.parseInt(sValue);
		}catch (Exception e) {
			return iDefValue;
		}
	}
	
	
	
}
