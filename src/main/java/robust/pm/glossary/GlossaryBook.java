/*
 * Mutable holder for one tglossary row, whose four fields match the column names that GlossaryBean
 * reads and writes.
 */
package robust.pm.glossary;

public class GlossaryBook {
	/**
	 * glossary_num is the key that GlossaryBean's updateDB, deleteDB and getDB use in their where
	 * clauses; an unset number is 0.
	 */
	private int glossary_num;
	private String glossary_en;
	private String glossary_kr;
	private String glossary_contents;

	public int getGlossary_num() {
		return glossary_num;
	}

	public void setGlossary_num(int glossary_num) {
		this.glossary_num = glossary_num;
	}

	public String getGlossary_en() {
		return glossary_en;
	}

	public void setGlossary_en(String glossary_en) {
		this.glossary_en = glossary_en;
	}

	public String getGlossary_kr() {
		return glossary_kr;
	}

	public void setGlossary_kr(String glossary_kr) {
		this.glossary_kr = glossary_kr;
	}
	
	public String getGlossary_contents() {
		return glossary_contents;
	}

	public void setGlossary_contents(String glossary_contents) {
		this.glossary_contents = glossary_contents;
	}
	
}
