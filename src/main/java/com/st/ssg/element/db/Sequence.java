package com.st.ssg.element.db;

import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.SSGElementException;

import org.dom4j.Document;

/**
 * <p>
 * シーケンス要素クラス
 * </p>
 * 
 */
public class Sequence extends DBObject {

    /** 初期値 */
    private Integer initValue;

    /** 増加量 */
    private Integer incrementValue;

    /** 最大値 */
    private Integer maxValue;

    /** 最小値 */
    private Integer minValue;

    /** 巡回 */
    private Boolean cycle;

    /** 順指定 */
    private Boolean order;

    /** 事前キャッシュ */
    private Boolean cache;

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getNodeName()
     */
    @Override
    public String getNodeName() {
        return "sequence";
    }

    /**
     * Chooses the source by container mode: team mode reads from the DB side, and other modes read
     * from XML.
     */
    public static Sequence getInstance(String id) throws SSGElementException {
        // equals is called on the constant, so a null mode takes the XML branch.
        if (CoreConstIF.MODE.TEAM.equals(SSGContainer.getMode())) {
            // チームモード
            return getInstanceFromDB(id);
        } else {
            // 単独モード
            return getInstanceFromXML(id);
        }
    }

    /**
     * <p>
     * 対応するIDのDBシーケンス要素を取得します。
     * </p>
     * 
     * @param id IDでに対応するシーケンス
     * @return チームモードの処理
     * @throws SSGElementException SEF用例外
     * 
     */
    private static Sequence getInstanceFromDB(String id) throws SSGElementException {
        Sequence sequence = new Sequence();
        return sequence;
    }

    /**
     * <p>
     * 対応するIDのXMLのDBシーケンス要素を取得します。
     * </p>
     * 
     * @param id IDでに対応するシーケンス
     * @return Sequence シーケンス要素
     * @throws SSGElementException SEF用例外
     * 
     */
    private static Sequence getInstanceFromXML(String id) throws SSGElementException {
        Sequence sequence = new Sequence();
        return sequence;
    }

    /**
     * Reads one sequence from a document holding a single sequence node, as reparsed by
     * Schema.getSequences.
     */
    public static Sequence getInstanceAll(Document doc) throws SSGElementException {
        try {
            Sequence seque = new Sequence();
            String xmlBase = addSlash("sequence");

            seque.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
            seque.setDisplayName(getNode(doc, xmlBase, "display-name"));
            seque.setDescription(getNode(doc, xmlBase, "description"));
            seque.setName(getNode(doc, xmlBase, "name"));
            // A null schema makes setSchema look up the container by this sequence's id, which is
            // why the id is set first.
            seque.setSchema(null);

            seque.setInitValue((Integer) getNode(doc, xmlBase, "init-value", Integer.class));
            seque.setIncrementValue((Integer) getNode(doc, xmlBase, "increment-value", Integer.class));
            seque.setMaxValue((Integer) getNode(doc, xmlBase, "max-value", Integer.class));
            seque.setMinValue((Integer) getNode(doc, xmlBase, "min-value", Integer.class));
            seque.setCycle((Boolean) getNode(doc, xmlBase, "cycle", Boolean.class));
            seque.setOrder((Boolean) getNode(doc, xmlBase, "order", Boolean.class));
            seque.setCache((Boolean) getNode(doc, xmlBase, "cache", Boolean.class));

            return seque;
        } catch (Exception e) {
            // Any failure, including a failed cast to Integer or Boolean, is wrapped as
            // element.E0001 with "sequence" as the element name.
            throw new SSGElementException(e, "element.E0001", "sequence");
        }
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#toXMLString(com.st.ssg.element.Element)
     */
    public static String toXMLString(Sequence element) {
        StringBuilder sb = new StringBuilder();
        // A null sequence still yields an empty sequence node.
        if (element == null) {
            sb.append(toNode("sequence"));
        } else {
            sb.append(toNodeStart("sequence", "id", element.getId()));

            sb.append(toNode("display-name", element.getDisplayName()));
            sb.append(toNode("description", element.getDescription()));
            sb.append(toNode("name", element.getName()));
            // A schema has to be set here, and only its name is written. Reading back does not
            // take it from this node but from the container.
            sb.append(toNode("schema", element.getSchema().getName()));

            // Numeric values and cache go to toNode as they are, while cycle and order write an
            // empty node when null.
            sb.append(toNode("init-value", element.getInitValue()));
            sb.append(toNode("increment-value", element.getIncrementValue()));
            sb.append(toNode("max-value", element.getMaxValue()));
            sb.append(toNode("min-value", element.getMinValue()));

            if (element.getCycle() == null) {
                sb.append(toNode("cycle"));
            } else {
                sb.append(toNode("cycle", element.getCycle()));
            }

            if (element.getOrder() == null) {
                sb.append(toNode("order"));
            } else {
                sb.append(toNode("order", element.getOrder()));
            }

            sb.append(toNode("cache", element.getCache()));

            sb.append(addBroketEnd("sequence"));
        }
        return sb.toString();
    }

    /**
     * <p>
     * 初期値を返します。
     * </p>
     * 
     * @return initValue 初期値
     */
    public Integer getInitValue() {
        return initValue;
    }

    /**
     * <p>
     * 初期値を設定します。
     * </p>
     * 
     * @param initValue 初期値
     */
    public void setInitValue(Integer initValue) {
        this.initValue = initValue;
    }

    /**
     * <p>
     * 増加量を返します。
     * </p>
     * 
     * @return incrementValue 増加量
     */
    public Integer getIncrementValue() {
        return incrementValue;
    }

    /**
     * <p>
     * 増加量を設定します。
     * </p>
     * 
     * @param incrementValue 増加量
     */
    public void setIncrementValue(Integer incrementValue) {
        this.incrementValue = incrementValue;
    }

    /**
     * <p>
     * 最大値を返します。
     * </p>
     * 
     * @return maxValue 最大値
     */
    public Integer getMaxValue() {
        return maxValue;
    }

    /**
     * <p>
     * 最大値を設定します。
     * </p>
     * 
     * @param maxValue 最大値
     */
    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * <p>
     * 最小値を返します。
     * </p>
     * 
     * @return minValue 最小値
     */
    public Integer getMinValue() {
        return minValue;
    }

    /**
     * <p>
     * 最小値を設定します。
     * </p>
     * 
     * @param minValue 最小値
     */
    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    /**
     * <p>
     * 巡回を返します。
     * </p>
     * 
     * @return cycle 巡回
     */
    public Boolean getCycle() {
        return cycle;
    }

    /**
     * <p>
     * 巡回を設定します。
     * </p>
     * 
     * @param cycle 巡回
     */
    public void setCycle(Boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * <p>
     * 順指定を返します。
     * </p>
     * 
     * @return order 順指定
     */
    public Boolean getOrder() {
        return order;
    }

    /**
     * <p>
     * 順指定を設定します。
     * </p>
     * 
     * @param order 順指定
     */
    public void setOrder(Boolean order) {
        this.order = order;
    }

    /**
     * <p>
     * 事前キャッシュを返します。
     * </p>
     * 
     * @return cache 事前キャッシュ
     */
    public Boolean getCache() {
        return cache;
    }

    /**
     * <p>
     * 事前キャッシュを設定します。
     * </p>
     * 
     * @param cache 事前キャッシュ
     */
    public void setCache(Boolean cache) {
        this.cache = cache;
    }

}
