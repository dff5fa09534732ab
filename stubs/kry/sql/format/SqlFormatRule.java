/*
 * Stand-in for the third-party kry.sql SQL tokenizer (class kry.sql.format.SqlFormatRule),
 * which no package registry serves. Written for this project from its only caller,
 * com.st.ssg.expression.SqlCompiler.
 */
package kry.sql.format;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Holds the word lists, upper-cased. The arrays given are copied: SqlCompiler passes the same
 * array to several setters.
 */
public class SqlFormatRule implements ISqlFormatRule {

	private Set<String> reservedWords = new LinkedHashSet<String>();

	private Set<String> sqlStartStatements = new LinkedHashSet<String>();

	private Set<String> multiKeyWords = new LinkedHashSet<String>();

	private Set<String> operators = new LinkedHashSet<String>();

	private Set<String> functions = new LinkedHashSet<String>();

	public void setReservedWords(String[] words) {
		reservedWords = toSet(words);
	}

	public void setSqlStartStatements(String[] words) {
		sqlStartStatements = toSet(words);
	}

	public void setMultiKeyWords(String[] words) {
		multiKeyWords = toSet(words);
	}

	public void setOperators(String[] operators) {
		this.operators = toSet(operators);
	}

	public void setFunctions(String[] functions) {
		this.functions = toSet(functions);
	}

	public boolean isFunctions(String name) {
		return name != null && functions.contains(normalize(name));
	}

	public boolean isKeyword(String word) {
		String key = word == null ? null : normalize(word);
		return reservedWords.contains(key) || sqlStartStatements.contains(key);
	}

	public String[] getOperators() {
		return operators.toArray(new String[operators.size()]);
	}

	public String[] getMultiKeyWords() {
		return multiKeyWords.toArray(new String[multiKeyWords.size()]);
	}

	/**
	 * Upper-cases and reduces every run of blanks to one blank: "group  by" gives "GROUP BY".
	 */
	public static String normalize(String word) {
		return word.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ENGLISH);
	}

	private static Set<String> toSet(String[] words) {
		Set<String> set = new LinkedHashSet<String>();
		if (words != null) {
			for (String word : words) {
				if (word != null && word.trim().length() > 0) {
					set.add(normalize(word));
				}
			}
		}
		return set;
	}
}
