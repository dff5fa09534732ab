/*
 * Shared constants for generating screen test cases: prefixes that tag input, business, reference
 * and DB-registration cases, labels for normal and abnormal results, message keys for each input
 * check, SQL statement type names, and the InputType enum of field kinds. Implementing classes
 * read these as inherited constants, and the interface declares no methods. Values containing dots
 * are message keys, while the Japanese values are literal text.
 */
package com.st.ssg.generator.test;

public interface TestCaseIF {
	//testcaseのプレフィックス定義
	public static final String C_PREFIX_INPUT        = "ic";//入力テスト
	public static final String C_PREFIX_BUSSINESS    = "bc";//業務テスト
	public static final String C_PREFIX_REFERENCE    = "rc";//参照テスト
	public static final String C_PREFIX_DBREGISTE    = "drc";//DB登録テスト
	/**
	 * Prefix for the per-screen case collections, longer than the single-kind prefixes above it.
	 */
	public static final String C_PREFIX_TESTCASES    = "vpcs";//画面別のテストケース
	public static final String C_NORMAL             = "normal";
	public static final String C_ABNORMAL           = "abnormal";
	public static final int    C_CASE_CNT           = 10;
	
	//全角/半角項目の入力単位数の定義
	public static final String C_FULLCHAR_VALUE        = "全角";//全角
	/**
	 * Each *_VALUE label is followed by the message key for its input error, so FULLCHAR,
	 * HALFCHAR, NUMBER and ALPHA each form a pair, while MAIL has a label only.
	 */
	public static final String C_FULLCHAR_ERRORINPUT   = "testcase.fullchar.errorinput";//全角入力エラー
	public static final String C_HALFCHAR_VALUE        = "半角";//半角
	public static final String C_HALFCHAR_ERRORINPUT   = "testcase.halfchar.errorinput";//半角入力エラー
	public static final String C_NUMBER_VALUE          = "数字";//数字
	public static final String C_NUMBER_ERRORINPUT     = "testcase.number.errorinput";//数字入力エラー
	public static final String C_ALPHA_VALUE           = "英字";//英字
	public static final String C_ALPHA_ERRORINPUT      = "testcase.alpha.errorinput";//英字入力エラー
	public static final String C_MAIL_VALUE            = "メール";//メール
	
	//エラーメッセージ一覧
	public static final String C_REQUIRED_CHECK        = "testcase.E0001";//入力チェックする
	public static final String C_LENGTH_CHECK          = "testcase.E0002";//桁数チェック
	public static final String C_TYPE_CHECK            = "testcase.E0003";//型チェック
	
	/**
	 * Kinds of input a field can be checked for. Several constants below line up with a kind by
	 * name only, for example DATE with C_CHKDATE_INPUT and HALFNUMERIC with
	 * C_CHKHALFNUMERIC_INPUT.
	 */
	enum InputType{
	      FULLCHAR//全角
	     ,HALFCHAR//半角
	     ,NUMBER//数字
	     ,ALPHA//英字
	     ,MAIL//メール
	     ,DATE//日付
	     ,JPCALENDAR//JP暦
	     ,TEXT//Text(全角・半角)
	     ,CHAR//文字入力
	     ,COMPARE//比較
	     ,TELLNUMBER//電話番号
	     ,MAILADDRESS//メールアドレス
	     ,BLANK//空白
	     ,HALFNUMERIC//半角数字
	}
	
	/* 新規必須*/
	public static final String C_NO_INPUT     = "未入力";
	/**
	 * Pattern with two positional placeholders, {0} and {1}, in the style that
	 * java.text.MessageFormat reads, followed by literal text.
	 */
	public static final String C_LENGTH_INPUT = "{0}{1}入力";
	
	/* ラベル */
	public static final String C_CONDITION      = "testcase.condition";
	public static final String C_NORMAL_RESULT  = "testcase.normal.result";
	public static final String C_ABNORMAL_RESULT= "testcase.abnormal.result";
	
	/* SQLタイプ定義 */
	public static final String C_SELECT_TYPE = "SELECT";
	public static final String C_INSERT_TYPE = "INSERT";
	public static final String C_UPDATE_TYPE = "UPDATE";
	public static final String C_DELETE_TYPE = "DELETE";
	
	public static final String C_CHKDATE_INPUT       = "testcase.chkdate.input";//日付テスト
	public static final String C_CHKJPCALENDAR_INPUT = "testcase.chkjpcalendar.input";//JP暦テスト
	public static final String C_CHKTEXT_INPUT       = "testcase.chktest.input";//テキストテスト(全角・半角ミックス)
	public static final String C_CHKCHAR_INPUT          = "testcase.chkchar.input";//文字テスト
	public static final String C_CHKCOMPARE_INPUT       = "testcase.chkcompare.input";//比較用（全角・半角数字ミックス）
	public static final String C_CHKTELLNUMBER_INPUT    = "testcase.chktellnumber.input";//電話番号テスト
	public static final String C_CHKMAILADDRESS_INPUT   = "testcase.chkmailaddress.input";//メールアドレステスト
	public static final String C_CHKBLANK_INPUT         = "testcase.chkblank.input";//空白テスト
	public static final String C_CHKHALFNUMERIC_INPUT   = "testcase.chkhalfnumberic.input";//半角数字テスト
	
	/**
	 * Keys for DB-side comparison cases by value kind, kept separate from the screen input-check
	 * keys above.
	 */
	public static final String C_TESTCASE_DB_DATE_INPUT     = "testcase.db.date.input";//日付比較
	public static final String C_TESTCASE_DB_ALPHA_INPUT    = "testcase.db.alpha.input";//アルファ比較
	public static final String C_TESTCASE_DB_NUMBER_INPUT   = "testcase.db.number.input";//数字比較
}
