/*
 * Integration tests that call the member XML page for project 5 over HTTP. The setup leaves three
 * users. kim is in projects 5 and 6, lee is in project 5 with a task there, and park is in no
 * project. call builds the query string with a user_no range, a flag for the seq listing, a flag
 * for storing changes, and lists of members to add and remove. The tests then check the returned
 * XML and the tables.
 */
package org.apache.jsp.service.project.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.get;
import static robust.pm.support.TestSupport.update;
import static robust.pm.support.TestSupport.value;

import org.junit.Before;
import org.junit.Test;

/** The member XML service, as the container serves it. */
public class MemberServerSideIT {
	/**
	 * The lowest user_no after the reset. The tests take kim, lee and park to be first, first+1
	 * and first+2 in insertion order.
	 */
	private int first;

	@Before
	public void threeUsersKimAndLeeInProject5() throws Exception {
		clear("tuser", "tpart_psn", "ttask_mem");
		addUser("kim", "Kim Minsu", "pw1");
		addUser("lee", "Lee Jiwon", "pw2");
		addUser("park", "Park Sora", "pw3");
		first = Integer.parseInt(value("select min(user_no) from tuser"));
		// kim appears in two projects, so his projCount is expected to be 2.
		update("insert into tpart_psn(prj_id, user_id) values (?, ?), (?, ?), (?, ?)", 5, "kim", 5, "lee", 6, "kim");
		// This row is why lee has hasProjTask true and kim has false.
		update("insert into ttask_mem(user_id, project_id, task_no) values (?, ?, ?)", "lee", 5, 1);
	}

	/**
	 * Parameters are concatenated without URL encoding, so the values passed must already be
	 * URL-safe.
	 */
	private String call(String isSeq, String store, int last, String inserted, String deleted) throws Exception {
		return get("/service/project/member/MemberServerSide.jsp?projId=5&isSeq=" + isSeq + "&isStoreCommand=" + store
				+ "&first=" + first + "&last=" + last + "&insertedMembers=" + inserted + "&deletedMembers=" + deleted);
	}

	@Test
	public void seqListsThePersonsNumberedFirstToLast() throws Exception {
		// The ampersand checks that text is escaped as XML.
		update("update tuser set email = ? where user_id = ?", "lee&co@example.org", "lee");
		String xml = call("true", "false", first + 1, "", "");
		assertTrue(xml, xml.contains("<email>lee&amp;co@example.org</email>"));
		// get returns the content type line followed by the body.
		assertTrue(xml, xml.startsWith("text/xml;charset=EUC-KR\n<?xml"));
		assertTrue(xml, xml.contains("<person><userId>kim</userId><userName>Kim Minsu</userName><classOfPosition>P1</classOfPosition><dept>D1</dept>"));
		assertTrue(xml, xml.contains("<projCount>2</projCount>"));
		assertTrue(xml, xml.contains("<person><userId>lee</userId>"));
		// The range first to first+1 covers kim and lee only.
		assertFalse(xml, xml.contains("park"));
		// With isSeq true, the member list of the project is left out.
		assertFalse(xml, xml.contains("participatedPerson"));
	}

	@Test
	public void notSeqAlsoListsTheProjectsMembersAndWhetherTheyHaveATask() throws Exception {
		String xml = call("false", "false", first + 2, "", "");
		assertTrue(xml, xml.contains("<participatedPerson><userId>kim</userId>"));
		// (?s) lets . match newlines, and .*? stops at the first hasProjTask after kim's userId.
		assertTrue(xml, xml.matches("(?s).*<userId>kim</userId>.*?<hasProjTask>false</hasProjTask></participatedPerson>.*"));
		assertTrue(xml, xml.matches("(?s).*<userId>lee</userId>.*?<hasProjTask>true</hasProjTask></participatedPerson>.*"));
		assertFalse(xml, xml.contains("<participatedPerson><userId>park</userId>"));
		// park is outside the project but still listed as a person, because last is first+2.
		assertTrue(xml, xml.contains("<person><userId>park</userId>"));
	}

	@Test
	public void storeAddsAndRemovesMembersBeforeListing() throws Exception {
		String xml = call("false", "true", first + 2, "park", "kim");
		assertTrue(xml, xml.contains("<participatedPerson><userId>park</userId>"));
		assertFalse(xml, xml.contains("<participatedPerson><userId>kim</userId>"));
		// Removing kim affects only project 5, so his project 6 row remains.
		assertEquals("1", value("select count(*) from tpart_psn where prj_id = 6"));
	}

	@Test
	public void storeSkipsAnEmptyListOfInsertedOrDeletedMembers() throws Exception {
		// Empty inserted list with kim deleted. Only lee should remain in project 5.
		call("false", "true", first, "", "kim");
		assertEquals("1", value("select count(*) from tpart_psn where prj_id = 5"));
		call("false", "true", first, "park", "");
		// MySQL group_concat joins the sorted ids to show park was added next to lee.
		assertEquals("lee park", value("select group_concat(user_id order by user_id separator ' ') from tpart_psn where prj_id = 5"));
	}
}
