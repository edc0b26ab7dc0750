/*
 * Thin wrapper that creates a fresh ProjectMemDAO for each call, either turning the user list into
 * an array or inserting one member.
 */
package robust.pm.member;

import java.util.ArrayList;

public class PeopleRepository {
    private ProjectMemDAO dao;

    public PeopleRepository() {
    }

    public ProjectMemEntity[] getProjectMemEntities() {
        dao = new ProjectMemDAO(); 
        ArrayList<ProjectMemEntity> projectMemEntities = dao.getDBList(); 
        return projectMemEntities.toArray(new ProjectMemEntity[0]);
    }

    public void put(ProjectMemEntity p) { 
        dao = new ProjectMemDAO(); 
        dao.insertDB(p); 
    }
}
