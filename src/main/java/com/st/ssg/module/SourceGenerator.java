package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.Element;
import com.st.ssg.element.XMLElementReader;
import com.st.ssg.generator.spec.DetailSpecGenerator;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;

/**
 * <p>
 * 文件名称: SourceGenerator.java
 * </p>
 * <p>
 * 文件描述: Source top layer generator class.
 * </p>
 * 
 */
public class SourceGenerator implements ModuleConstIF, MessageIF {
    /**
     * The logger is obtained with DetailSpecGenerator.class, so messages appear under that class's
     * logger name.
     */
    private static Logger logger = Logger.getLogger(DetailSpecGenerator.class);

    /**
     * One helper per generator. Every descriptor in the tree shares its prefixes, buffers and
     * writer.
     */
    private ModuleDescriptorHelper helper = new ModuleDescriptorHelper();

    // Base element id.
    private String baseElementId;

    // System template id
    private String systemSourcePattern;

    // Output generator
    private ModuleDescriptorIF outPutDes;
    
    private  String systemId;
    
    public SourceGenerator(String elementId, String pattern) {
        this.baseElementId = elementId;
        systemSourcePattern = pattern;
    }

    /**
     * Source generate,entrance point of source generate.
     * 
     * @throws SSGException
     */
    public void generator() throws SSGException {
        // Order matters: init records systemId, which getModuleDescriptor uses to find the system.
        Element element = this.getBaseElement();
        this.init(element);
        ModuleDescriptorIF moduleDes = this.getModuleDescriptor();
        moduleDes.execOutput(this.getHelper());
        
        
        // After output, each generated file ending in ".property" is handed to changeProperty.
        List<String> list = this.getHelper().getFileFullNameList();
        for (String fileFullPath : list) {
            if (StringUtil.isNotNull(fileFullPath) && fileFullPath.endsWith(".property")) {
                this.changeProperty(fileFullPath);
            }
        }
    }

    /**
     * The execution initialization process.
     * 
     * @param element
     * @throws SSGException
     */
    private void init(Element element) throws SSGException {
        // The system is looked up by the base element's id, and its charsets are registered under
        // "xml", "page" and "sys".
        com.st.ssg.element.system.System sys = SSGContainer.getSystem(element.getId());
        this.setSystemId(sys.getId());
        ModuleDescriptorHelper helper = this.getHelper();
        helper.registCharsetMap("xml", sys.getXmlCharset().name());
        helper.registCharsetMap("page", sys.getPageCharset().name());
        helper.registCharsetMap("sys", sys.getSystemCharset().name());
        helper.setBaseElement(element);
        // The base element is reachable under the prefix "base".
        helper.addPrefix("base", element);
    }

    /**
     * @return
     * @throws SSGException
     */
    public ModuleDescriptorIF getModuleDescriptor() throws SSGException {
        com.st.ssg.element.system.System sys = SSGContainer.getSystem(systemId);
        // The path is plain concatenation of the directory properties and the file name mapped to
        // the source pattern.
        String path = Property.getSSGProperty("project.directory")
        + Property.getSSGProperty("project.module.templates.directioy")
        + sys.getSourcePatterns().get(this.systemSourcePattern);
        if (StringUtil.isNull(path)) {
            throw new ModuleDescriptorException("source.E0004",
                    this.systemSourcePattern);
        }

        try {
            Document doc = XMLParse.createDocument(path);
            // The E0001 thrown here is caught below and rethrown wrapped as element.E0002.
            if (doc == null) {
                throw new ModuleDescriptorException("element.E0001", path);
            }
            org.dom4j.Element element = doc.getRootElement();
            ModuleDescriptorIF moduleDes = ModuleDescriptor.getInstance(
                    element, null);
            return moduleDes;
        } catch (Exception ex) {
            throw new ModuleDescriptorException(ex, "element.E0002", path);
        }
    }

    /**
     * program
     * 
     * @param argv
     */
    public static void main(String[] argv) {

        // A wrong argument count logs the usage and stops.
        if (argv.length != 3) {
            logger.error("Parameter is error!");
            logger.error("Usage:");
            logger.error("    SourceGenerator <author> <elementId> <pattern>");
            logger.error("\n");
            logger.error("Parameter:");
            logger.error("    author       the author.");
            logger.error("    elementId    the ID of base element.");
            logger.error("    pattern      the pattern for source.");
            return;
        }

        try {
            logger.info(Property.getMessageProperty("source.generator.MSG0005"));

            SourceGenerator wp = new SourceGenerator(argv[1], argv[2]);
            // The "author" parameter is put into the container before generation so templates can
            // read it.
            SSGContainer.getParameters().put("author", argv[0]);
            wp.generator();

            logger.info(Property.getMessageProperty("source.generator.MSG0006"));
        } catch (SSGException se) {
            logger.error(se.getMessage(), se);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * helper
     * 
     * @return the helper
     */
    public ModuleDescriptorHelper getHelper() {
        return helper;
    }

    /**
     * baseElementId
     * 
     * @return the baseElementId
     */
    public String getBaseElementId() {
        return baseElementId;
    }

    /**
     * @param baseElementId the baseElementId to set
     */
    public void setBaseElementId(String baseElementId) {
        this.baseElementId = baseElementId;
    }

    /**
     * systemSourcePattern
     * 
     * @return the systemSourcePattern
     */
     public String getSystemSourcePattern() {
        return systemSourcePattern;
    }

    /**
     * @param systemSourcePattern the systemSourcePattern to set
     */
    public void setSystemSourcePattern(String systemSourcePattern) {
        this.systemSourcePattern = systemSourcePattern;
    }

    /**
     * outPutDes
     * 
     * @return the outPutDes
     */
    public ModuleDescriptorIF getOutPutDes() {
        return outPutDes;
    }

    /**
     * @param outPutDes the outPutDes to set
     */
    public void setOutPutDes(ModuleDescriptorIF outPutDes) {
        this.outPutDes = outPutDes;
    }

    /**
     * @return
     * @throws SSGException
     */
    public Element getBaseElement() throws SSGException {
        // Element definitions are read on every call before the lookup by id.
        XMLElementReader te = new XMLElementReader();
        te.readElement();
        return SSGContainer.getElement(this.getBaseElementId());
    }
    
    /**
     * Converts a .property file into a .properties file with native2ascii.
     * @param fileFullPath
     */
    private void changeProperty(String fileFullPath) throws ModuleDescriptorException {
        
        // dir keeps the trailing slash and fileName drops the extension. For example,
        // "/out/a/msg.property" gives dir "/out/a/", fileName "msg" and the target
        // "/out/a/msg.properties". Forward slashes are expected.
        String dir = fileFullPath.substring(0, fileFullPath.lastIndexOf("/")+1);
        String fileName = fileFullPath.substring(fileFullPath.lastIndexOf("/")+1, fileFullPath.lastIndexOf("."));
        
        String javaHome = C_JAVAHOME;
        javaHome = javaHome.replace("\\", "/");
        // The tool path is derived from C_JAVAHOME by replacing "/jre". For example, "C:\jdk\jre"
        // becomes "C:/jdk/bin/native2ascii.exe". If that file is not found, no conversion happens;
        // without "/jre" (JDK 9 and later) the path stays the java.home folder, which is not run.
        String native2ascii = javaHome.replace("/jre", "/bin/native2ascii.exe");
        
        if (new File(native2ascii).isFile()) {
            
            // The tool, the input path and the output path are passed as separate arguments.
            String[] commond = {native2ascii, fileFullPath, dir + fileName + "." + "properties"};
            
            Runtime rt = Runtime.getRuntime();
            try {
               // Runtime.exec starts the process and returns without waiting for it to finish.
               rt.exec(commond);
            } catch (IOException e) {
               e.printStackTrace();
               throw new ModuleDescriptorException(e, "source.E0002");
               
            }
        }
    }

    /**
     * @return the systemId
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * @param systemId the systemId to set
     */
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }
}
