/*
 * Stand-in for the third-party kry.sql SQL tokenizer (interface kry.sql.format.ISqlFormatRule),
 * which no package registry serves. Written for this project from its only caller,
 * com.st.ssg.expression.SqlCompiler: only the members that caller and SqlTokenizer use.
 */
package kry.sql.format;

/**
 * Word lists a SqlTokenizer classifies words with. Words are compared case-insensitively.
 */
public interface ISqlFormatRule {

	/** Reserved words: tokenized as keywords. */
	void setReservedWords(String[] words);

	/** Statement words (SELECT, INSERT, ...): tokenized as keywords. */
	void setSqlStartStatements(String[] words);

	/** Keywords of several words (GROUP BY, ORDER BY, ...): each comes back as one keyword token. */
	void setMultiKeyWords(String[] words);

	/** Operators, symbols (=, <=) or words (AND, LIKE); an entry may have several words. */
	void setOperators(String[] operators);

	/** Function names. */
	void setFunctions(String[] functions);

	/** @return true if the name is a function (case-insensitive) */
	boolean isFunctions(String name);

	/** @return true if the word is a reserved word or a statement word (case-insensitive) */
	boolean isKeyword(String word);

	/** @return the operators, upper-cased */
	String[] getOperators();

	/** @return the multi-word keywords, upper-cased, words separated by one blank */
	String[] getMultiKeyWords();
}
