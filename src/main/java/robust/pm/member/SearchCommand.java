/*
 * Gets the member array from a new PeopleRepository, exposes it to the view as request attribute
 * "memlist", and returns the configured next-page name.
 */
package robust.pm.member;

import javax.servlet.http.HttpServletRequest;

public class SearchCommand implements Command {
	private String next;
	
	public SearchCommand(String next) {
		this.next = next;
	}
	
	public String execute(HttpServletRequest req) throws CommandException {
		PeopleRepository peopleRepository = new PeopleRepository();
		
		ProjectMemEntity[] memList =  peopleRepository.getProjectMemEntities();
		
		req.setAttribute("memlist", memList);
		
		return next; //viewpage
	}
}
