/*
 * Adds each selected member to the chosen project as a tpart_psn row, then returns the task page
 * path.
 */
package robust.pm.member;

import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

public class NextCommand implements Command {
    private String next = null;

    public NextCommand(String next) {
        this.next = next;
    }

    public String execute(HttpServletRequest req) throws CommandException {
        //추가한 멤버 id, 과제 id 
        String selPrjId = req.getParameter("selPrjId");
        String selectedMemberIds = req.getParameter("selectedMem");        

        // selectedMem is split on whitespace: "u1 u2" inserts u1 and then u2; if u2 fails, u1
        // stays added and a CommandException is thrown.
        Scanner id = new Scanner(selectedMemberIds);
        ProjectMemDAO projectMemDAO = new ProjectMemDAO();
        while (id.hasNext()) {
            String memberId = id.next();
            if (!projectMemDAO.insertPrjMember(selPrjId, memberId)) {
                throw new CommandException("Member " + memberId + " could not be added to project " + selPrjId);
            }
        }
        // Proceed to the next view
        return next;
    }
}
