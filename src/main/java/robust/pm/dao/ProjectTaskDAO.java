/*
 * Declares an empty class in the data-access package, with no members.
 */
package robust.pm.dao;

public class ProjectTaskDAO {

}
