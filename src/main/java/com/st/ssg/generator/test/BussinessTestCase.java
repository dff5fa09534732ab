/*
 * Builds a business-screen test case from a ViewPage: each check of each event takes the next
 * number from a running case index, and those numbers are grouped per page item (or per event when
 * it has none) in the methods map. The counter and the methods, inputItems, errorList and mapCases
 * containers belong to the generating instance and are handed by reference to the returned
 * BussinessTestCase, so the counter and methods keep growing over repeated getTestCases calls.
 */
package com.st.ssg.generator.test;

import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.page.Check;
import com.st.ssg.element.page.Event;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.generator.SSGGeneratorException;
import com.st.ssg.generator.com.TestCaseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 業務画面系テストケース.
 *
 */
public class BussinessTestCase extends AbnormalTestCase {

    /** inputItems. **/
    private Map<String, ItemCollection> inputItems = new LinkedHashMap<String, ItemCollection>();

    /** methods. **/
    private Map<String, ItemCaseCollection> methods = new LinkedHashMap<String, ItemCaseCollection>();

    /** エラーリスト. **/
    private Map<String, ItemCaseCollection> errorList = new LinkedHashMap<String, ItemCaseCollection>();

    /** CaseUnitのリスト. **/
    private List<CaseUnit> mapCases = new ArrayList<CaseUnit>();

    /** テストケースIndex. **/
    private int caseIndex = 0;

    /** 共有部品. **/
    private TestCaseUtil tcu;

    /** 業務画面系テストケース取得.
     * @param viewPage 画面情報
     * @return testCase テストケース
     * @throws SSGElementException 例外
     * @throws SSGGeneratorException 例外
     */
    @Override
    public BussinessTestCase getTestCases(ViewPage viewPage) throws SSGElementException, SSGGeneratorException {

        // The result is a fresh object, but the maps it receives below are this instance's own,
        // not copies.
        BussinessTestCase testCase = new BussinessTestCase();

        ItemCaseCollection ic;

        new TestCaseUtil();
        tcu = new TestCaseUtil();

        Map<String, Event> eventMap = viewPage.getEvents();
        Iterator<String> eventIte = viewPage.getEvents().keySet().iterator();
        while (eventIte.hasNext()) {
            ic  = new ItemCaseCollection();
            Event event = eventMap.get(eventIte.next());
            PageItem item = event.getEventItem();

            String itemId = "";
            String disName = "";
            if (item != null) {
                itemId = item.getId();
                disName = item.getDisplayName();
            } else {
                itemId = event.getId();
                disName = event.getDisplayName();
            }

            //メソッド名の作成
            Map<String, Check> checkMap = event.getChecks();
            List<ListItemClass> caseIndexs = new ArrayList<ListItemClass>();
            Iterator<String> checkIte = checkMap.keySet().iterator();
            // Each check takes the next index; caseIndex is incremented first, so a fresh instance
            // numbers its first check 1, and numbering continues from where an earlier call
            // stopped.
            while (checkIte.hasNext()) {
                caseIndex++;
                setInputItems(checkMap.get(checkIte.next()));
                ListItemClass lic = new ListItemClass();
                lic.setValue(caseIndex);
                caseIndexs.add(lic);
            }
            ic.setItemName(disName);
            ic.setItemCases(caseIndexs);
            // An item shared by several events merges its numbers: the earlier list is extended in
            // place and the newest display name is kept, so event A with two checks then event B
            // with one on the same item give [1, 2, 3] under B's name.
            if (methods.containsKey(itemId)) {
                List<ListItemClass> caseList = methods.get(itemId).getItemCases();
                caseList.addAll(ic.getItemCases());
                ic.setItemCases(caseList);
                methods.put(itemId, ic);
            }
            methods.put(itemId, ic);
        }

        // setInputItems and setMethods are overridden here and fill the subclass's own fields,
        // while setErrorIds and setCases store into the base TestCase fields, so errorList and
        // mapCases are read back through getErrorIds and getCases on the result.
        testCase.setInputItems(inputItems);
        testCase.setMethods(methods);
        testCase.setErrorIds(errorList);
        testCase.setCases(mapCases);
        // The test case serves as its own prefix object.
        testCase.setPrefix(testCase);

        return testCase;
    }

    /**
     * setInputItems.
     *
     * @param check Check
     * @throws SSGElementException 例外
     * @throws SSGGeneratorException 例外
     */
    public void setInputItems(Check check) throws SSGElementException, SSGGeneratorException {

        Map<String, PageItem> checkItemMap = check.getItems();
        check.getErrorId();
        checkItemMap.entrySet().iterator();

        int itemMaxCaseCnt = 0;
    }

    /**
     * getter/setter
     */

    /**
     * get inputItems;
     * @return inputItems
     */
    @Override
    public Map<String, ItemCollection> getInputItems() {
        // Overrides the base getter, so reads through a TestCase reference see this class's map.
        return inputItems;
    }

    /**
     * set inputItems;
     * @param inputItems
     */
    @Override
    public void setInputItems(Map<String, ItemCollection> inputItems) {
        this.inputItems = inputItems;
    }

    /**
     * get methods;
     * @return methods
     */
    @Override
    public Map<String, ItemCaseCollection> getMethods() {
        return methods;
    }

    /**
     * set methods;
     * @param methods
     */
    @Override
    public void setMethods(Map<String, ItemCaseCollection> methods) {
        this.methods = methods;
    }

    /**
     * get errorList;
     * @return errorList
     */
    public Map<String, ItemCaseCollection> getErrorList() {
        // Returns this class's own field; on the object returned by getTestCases it stays a fresh
        // empty map, and the generated error map is read through getErrorIds instead.
        return errorList;
    }

    /**
     * set errorList;
     * @param erroeList
     */
    public void setErrorList(Map<String, ItemCaseCollection> erroeList) {
        this.errorList = erroeList;
    }

    /**
     * get mapCases;
     * @return mapCases
     */
    public List<CaseUnit> getMapCases() {
        return mapCases;
    }

    /**
     * set mapCases;
     * @param mapCases
     */
    public void setMapCases(List<CaseUnit> mapCases) {
        this.mapCases = mapCases;
    }

    /**
     * get caseIndex;
     * @return caseIndex
     */
    public int getCaseIndex() {
        // Last index handed out; the next check processed gets this value plus one.
        return caseIndex;
    }

    /**
     * set caseIndex;
     * @param caseIndex
     */
    public void setCaseIndex(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * getTcu.
     * @return Returns the tcu.
     */
    public TestCaseUtil getTcu() {
        return tcu;
    }

    /**
     * setTcu.
     * @param tcu The tcu to set.
     */
    public void setTcu(TestCaseUtil tcu) {
        this.tcu = tcu;
    }

}
