/*
 * Empty class with no fields or methods.
 */
package robust.pm.main;

public class MainEntity {

}
