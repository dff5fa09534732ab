/*
 * Abstract base for database elements that adds a schema reference to Element; setSchema uses the
 * given schema, or on null fetches the schema holder registered in SSGContainer under this
 * element's id.
 */
package com.st.ssg.element.db;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;

/**
 * <p>DBオブジェクトクラスです。</p>
 *
 */
public abstract class DBObject extends Element {

    /** スキーマ要素 */
    private Schema schema;

    /**
     * <p>スキーマ要素を返します。</p>
     * @return schema スキーマ要素
     */
    public Schema getSchema() {
        return schema;
    }

    /**
     * <p>スキーマ要素を設定します。</p>
     * @param schema スキーマ要素
     */
    public void setSchema(Schema schema) {
        if (schema != null) {
            this.schema = schema;
        } else {
            // The lookup uses getId(), so the id must be set before setSchema(null) is called.
            this.schema = SSGContainer.getSchemaHolder(getId());
        }
    }

}
