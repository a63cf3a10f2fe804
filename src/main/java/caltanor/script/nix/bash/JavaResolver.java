/*
 * Renders a bash snippet that finds a java executable or, if the user agrees, downloads a JRE
 * archive and points JAVA_HOME at it. The nested Template captures baseUrl and prompt from the
 * model at construction. It then writes the md5url_unzip function text, a fixed detection block,
 * baseUrl, and a closing download block. baseUrl is inserted once, as the prefix of JRE_URL.
 */
package caltanor.script.nix.bash;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.fizzed.rocker.runtime.RockerRuntime;

import caltanor.script.nix.bash.function.md5url_unzip;

import java.io.IOException;

public class JavaResolver extends DefaultRockerModel {

    static public final ContentType CONTENT_TYPE = ContentType.RAW;
    static public final String TEMPLATE_NAME = "JavaResolver.rocker.raw";
    static public final String TEMPLATE_PACKAGE_NAME = "caltanor.script.nix.bash";
    static public final String HEADER_HASH = "1173559105";
    static public final long MODIFIED_AT = 1528431707000L;
    /**
     * Names in the order taken by template(String, String).
     */
    static public final String[] ARGUMENT_NAMES = {"baseUrl","prompt",};
    private String baseUrl;
    private String prompt;

    public JavaResolver baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public JavaResolver prompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String prompt() {
        return prompt;
    }

    /**
     * Fills both fields through the fluent setters in one call.
     */
    static public JavaResolver template(String baseUrl, String prompt) {
        return new JavaResolver()
            .baseUrl(baseUrl)
            .prompt(prompt);
    }
    
    @Override
    protected DefaultRockerTemplate buildTemplate() throws com.fizzed.rocker.RenderingException {
        // Asks the runtime bootstrap for the Template and passes this model so the Template
        // constructor can copy its fields.
        return RockerRuntime.getInstance().getBootstrap().template(this.getClass(), this);
    }

    static public class Template extends DefaultRockerTemplate {

        static private final byte[] PLAIN_TEXT_0_0;
        static private final byte[] PLAIN_TEXT_1_0;

        static {
            // Loads the same-named String constants of PlainText as UTF-8 bytes. The keys must
            // match the constant names exactly.
            PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(JavaResolver.class.getClassLoader(), JavaResolver.class.getName() + "$PlainText", "UTF-8");
            PLAIN_TEXT_0_0 = loader.tryGet("PLAIN_TEXT_0_0");
            PLAIN_TEXT_1_0 = loader.tryGet("PLAIN_TEXT_1_0");
        }

        protected final String baseUrl;
        protected final String prompt;

        /**
         * Values are copied once here, so later model changes do not affect an already built
         * Template.
         */
        public Template(JavaResolver model) {
            super(model);
            __internal.setCharset("UTF-8");
            __internal.setContentType(CONTENT_TYPE);
            __internal.setTemplateName(TEMPLATE_NAME);
            __internal.setTemplatePackageName(TEMPLATE_PACKAGE_NAME);
            this.baseUrl = model.baseUrl();
            this.prompt = model.prompt();
        }
        
        @Override
        protected void __doRender() throws IOException, com.fizzed.rocker.RenderingException {
            // extends: none
            // ------------------------------------------------------------------------------------------------------
            // @args ( String baseUrl, String prompt )
            // ------------------------------------------------------------------------------------------------------
            //   baseUrl  = base url to use for download
            //    the JRE zip is fetched from <baseUrl>-<os><bits>.zip, e.g. <baseUrl>-darwin64.zip
            // ------------------------------------------------------------------------------------------------------
            __internal.aboutToExecutePosInTemplate(2, 1);
            // The md5url_unzip function text is written first, so it is read before the detection
            // and download block that follows.
            __internal.renderValue(md5url_unzip.template(), false);
            __internal.aboutToExecutePosInTemplate(2, 57);
            __internal.writeValue(PLAIN_TEXT_0_0);
            __internal.aboutToExecutePosInTemplate(35, 16);
            
            
            
            
            
            // baseUrl is written right after the opening quote of JRE_URL. For baseUrl jre/base on
            // a 32-bit Linux machine, getconf LONG_BIT is not 64 and OSTYPE does not match darwin,
            // so JRE_URL becomes jre/base-linux32.zip.
            __internal.renderValue(this.baseUrl, false);
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(35, 24);
            // The closing block downloads to ${DIR}/jre.zip, unpacks into ${DIR}/jre, and sets and
            // exports JAVA_HOME there before javacmd is exported from it.
            __internal.writeValue(PLAIN_TEXT_1_0);
        }

    }

    static private class PlainText {

        /**
         * Java is searched in three steps: PATH, where JAVA_HOME is also derived from the
         * java.home property; then an executable JAVA_HOME/bin/java; then ${DIR}/jre/bin/java. DIR
         * is never assigned in this text, so the enclosing script must set it first. read -n 1
         * takes one character, and after lowercasing, a y, a space or an empty reply from Enter
         * accepts the download.
         */
        private final static String PLAIN_TEXT_0_0 = "\nJRE_ZIP=${DIR}/jre.zip\nJRE_DIR=\"${DIR}/jre\"\n\nif type -p java  > /dev/null 2>&1; then\n#    echo found java executable in PATH\n    _java=java\n    export $(/usr/bin/env java -XshowSettings:properties -version 2>&1 | grep \"java.home\" | sed -e 's/java.home/JAVA_HOME/;s/ //g;')\nelif [[ -n \"${JAVA_HOME}\" ]] && [[ -x \"${JAVA_HOME}/bin/java\" ]];  then\n#    echo found java executable in JAVA_HOME\n    _java=\"${JAVA_HOME}/bin/java\"\nelse\n  if [[ -n \"${JRE_DIR}\" ]] && [[ -x \"${JRE_DIR}/bin/java\" ]];  then\n    _java=\"${JRE_DIR}/bin/java\"\n    JAVA_HOME=${JRE_DIR}\n    export JAVA_HOME\n  fi\nfi\n\nif [[ ! \"${_java}\" ]]; then\n read -n 1 -r -p \"JAVA_HOME not set, and Java not detected in path.  Download a JRE? [Y/n]\" response\n responseLowerCase=${response,,} # tolower\n if [[ ${responseLowerCase} =~ ^(yes|y| ) ]] || [ -z ${responseLowerCase} ]; then\n      if [ `getconf LONG_BIT` = \"64\" ]\n        then\n            bittype=64\n        else\n            bittype=32\n      fi\n      os=\"linux\"\n      case \"${OSTYPE}\" in\n        darwin*)  os=\"darwin\" ;;\n      esac\n      JRE_URL=\"";
        private final static String PLAIN_TEXT_1_0 = "-${os}${bittype}.zip\"\n      ZipUrlWithMd5ToDir ${JRE_URL} ${JRE_ZIP} ${JRE_DIR}\n      _java=\"${JRE_DIR}/bin/java\"\n      JAVA_HOME=${JRE_DIR}\n      export JAVA_HOME\n    fi\nfi\nexport javacmd=${JAVA_HOME}/bin/java\n";

    }
}
