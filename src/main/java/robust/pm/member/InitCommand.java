/*
 * Command that loads every user row through PeopleRepository, stores the array as the request
 * attribute "memlist" and returns its fixed view path.
 */
package robust.pm.member;

import javax.servlet.http.HttpServletRequest;

public class InitCommand implements Command {
    private String next = null;

    public InitCommand(String next) {
        this.next = next;
    }

    public String execute(HttpServletRequest req) throws CommandException { 
        PeopleRepository peopleRepository = new PeopleRepository();
        ProjectMemEntity[] memList = peopleRepository.getProjectMemEntities();
        req.setAttribute("memlist", memList);
        return next;
    }
}
