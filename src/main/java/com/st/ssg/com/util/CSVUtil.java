/*
 * Opens one file either for reading lines or for appending lines, depending on the mode the
 * constructor gets, and splits or writes comma-separated text. Only one of the reader and the
 * writer is ever created, so read methods work only in mode 1 and write methods only in other
 * modes, and csvClose closes whichever one exists. All read methods share one reader position, so
 * each call continues from where the previous one stopped.
 */
package com.st.ssg.com.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class CSVUtil {

    private BufferedReader bReader;
    private PrintWriter pWriter;
    // ファイルパス
    private String fileName;
    // ファイル区分（1:読み出し、それ以外:書き込み）
    private int fileKbn;

    public CSVUtil(String fileName, int fileKbn) throws IOException {
        this.fileName = fileName;
        this.fileKbn = fileKbn;
        // Mode 1 reads an existing file, and FileReader throws FileNotFoundException when the file
        // is missing.
        if (1 == fileKbn) {
            bReader = new BufferedReader(new FileReader(this.fileName));
        } else {
            boolean createFileKbn = true;
            File file = new File(fileName);
            // When createNewFile reports false, no writer is built and pWriter stays null.
            if (!file.exists()) {
                // ファイルが存在しないの場合、新規作成する
                createFileKbn = file.createNewFile();
            }
            // FileWriter is opened with append set to true, so existing lines are kept and new
            // lines are added after them.
            if (createFileKbn) {
                // ファイルWriteの場合、PrintWriterオブジェクトを作成する
                pWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName, true)));
            }
        }
    }

    /**
     *
     * <pre>
     * 　CSVファイルクロー処理
     * </pre>
     * @throws IOException
     */
    public void csvClose() throws IOException {
        if (1 == fileKbn) {
            bReader.close();
        } else {
            pWriter.close();
        }
    }

    /**
     *
     * <pre>
     * 　CSVファイル読み出し全件（Read）処理
     * </pre>
     * @throws IOException
     */
    public List<String[]> csvReadAll() throws IOException {
        // ファイルCSV1行文字列オブジェクト
        String spl = "";
        // ファイルCSV1行文字列配列オブジェクト
        String[] array = null;
        // ファイルの内容オブジェクトリスト
        List<String[]> result = new ArrayList<String[]>();
        // CSVファイルの全件を取得する
        while ((spl = bReader.readLine()) != null) {
            // Plain split keeps no trailing empty fields, so "a,b,," gives two elements, and a
            // comma inside quotes still splits the field.
            array = spl.split(",");
            result.add(array);
        }

        // ファイルの内容オブジェクトリストを返す
        return result;
    }

    /**
     *
     * <pre>
     * 　CSVファイル書き込み(Write)処理
     * </pre>
     */
    public void csvWriteAll(List<String[]> fileContent) {
        for (String[] content : fileContent) {
            pWriter.println(StringUtil.changeArrayToString(content));
        }
    }

    /**
     *
     * <pre>
     * 　CSVファイル読み出し（Read）処理
     * </pre>
     * @param lineNo
     * @throws IOException
     */
    public String csvReadLine(int lineNo) throws IOException {
        // ファイルCSV1行文字列オブジェクト
        String spl = null;
        // ループ数
        int count = 0;
        // CSVファイルより、指定行を読みだす
        while ((spl = bReader.readLine()) != null) {
            // ループ数をインプレメントする
            if (lineNo == ++count) {
                // lineNo is 1-based and counts from the current reader position. If the file ends
                // first, spl is null. A lineNo of 0 or less never matches, so the whole file is
                // read and null is returned.
                break;
            }
        }

        // 変数場合、Nullを返す、読み出し行より、文字列戻る
        return spl;
    }

    /**
     *
     * <pre>
     * 　CSVファイル読み出し（Read）処理
     * </pre>
     * @param lineNo 読み取る行番号
     * @param columnNo 読み取る列番号
     * @throws IOException
     */
    public String csvReadLineColumn(int lineNo, int columnNo) throws IOException {
        String line = csvReadLine(lineNo);
        // columnNo is 0-based. For the line "a,b", column 1 gives "b" and column 2 gives null.
        if ((null != line) && (line.split(",").length > columnNo)) {
            return line.split(",")[columnNo];
        }
        return null;
    }

    /**
     *
     * <pre>
     * 　CSVファイル書き込み(Write)処理
     * </pre>
     */
    public void csvWriteLine(String[] lineContent) throws IOException {
        pWriter.println(StringUtil.changeArrayToString(lineContent));
    }
}
