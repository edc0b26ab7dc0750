/*
 * Declares a class with no fields or methods; ProjectManager keeps a static field of this type.
 */
package robust.pm.project;

public class ProjectTaskDAO {

}
