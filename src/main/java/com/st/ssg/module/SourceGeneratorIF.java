package com.st.ssg.module;

import com.st.ssg.core.CoreConstIF;

/**
 * <p> 文件名称:   	 src/main/java/com/st/ssg/module/SourceGeneratorIF.java </p>
 * <p> 文件描述:	   SourceGeneratorIF i/f </p>
 * 
 */
public interface SourceGeneratorIF extends CoreConstIF {
    
    /**
     * Interface fields are implicitly public static final. This holds the string "modules".
     */
    final String C_MODULES = "modules";
    
}
