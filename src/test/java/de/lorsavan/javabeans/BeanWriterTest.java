/*
 * Checks BeanWriter, which writes a Java source file for the class named in a BeanInfo's
 * BeanDescriptor below a root directory, following the package path. writer builds that BeanInfo
 * for a class name. Written text is compared with the platform line separator. An existing file
 * must stay untouched unless setOverwrite(true) is called, and a root that is a plain file must
 * fail with IOException. ClassWriter's text and the BeanUtilities name helpers are checked too.
 */
package de.lorsavan.javabeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BeanWriterTest {

    /**
     * Expected texts use the system separator, so the written files must use it as well.
     */
    private static final String NL = System.getProperty("line.separator");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static BeanWriter writer(String className) {
        BeanInfo beanInfo = new BeanInfo();
        beanInfo.setBeanDescriptor(new BeanDescriptor(className));
        BeanWriter writer = new BeanWriter();
        writer.setBeanInfo(beanInfo);
        return writer;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Any IOException passes; a normal return fails the test.
     */
    static void assertWriteFails(BeanWriter writer, String to) {
        try {
            writer.writeJavaBean(to);
            fail("written to " + to);
        } catch (IOException expected) {
        }
    }

    @Test
    public void writesTheBeanSource() throws Exception {
        File root = tmp.getRoot();
        writer("p.q.SampleBean").writeJavaBean(root.getPath());
        // p.q.SampleBean lands at p/q/SampleBean.java with a package line, the Serializable import
        // and an empty class body.
        assertEquals("package p.q;" + NL + NL + "import java.io.Serializable;" + NL + NL
                + "public class SampleBean implements Serializable {" + NL + "}",
                read(new File(root, "p/q/SampleBean.java")));
    }

    @Test
    public void existingFileIsKeptUnlessOverwriteIsSet() throws Exception {
        File root = tmp.getRoot();
        File file = new File(root, "SampleBean.java");
        Files.write(file.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        BeanWriter writer = writer("SampleBean");
        assertWriteFails(writer, root.getPath());
        assertEquals("old", read(file));
        writer.setOverwrite(true);
        writer.writeJavaBean(root.getPath());
        // Without a package the text begins with an empty line, so the split gives empty, import,
        // empty, and the class line at index 3.
        assertEquals("public class SampleBean implements Serializable {",
                read(file).split(NL)[3]);
    }

    @Test
    public void rootMustBeADirectory() throws Exception {
        assertWriteFails(writer("SampleBean"), tmp.newFile("plain").getPath());
    }

    @Test
    public void classTextListsEachInterfaceOnce() throws Exception {
        // With a null package the text starts with the separator. The repeated Serializable is
        // listed once, in first-added order, and only qualified names get an import.
        ClassWriter cw = new ClassWriter(tmp.newFile("C.java"), null, "C");
        cw.setExtendsClassName("Base");
        cw.addInterface("java.io.Serializable");
        cw.addInterface("Runnable");
        cw.addInterface("java.io.Serializable");
        assertEquals(NL + "import java.io.Serializable;" + NL + NL
                + "public class C extends Base implements Serializable, Runnable {" + NL + "}",
                cw.toString());
    }

    @Test
    public void classNameHelpers() {
        assertEquals("a" + File.separator + "b" + File.separator + "C",
                BeanUtilities.classToFile("a.b.C"));
        assertEquals("C", BeanUtilities.classToFile("C"));
        assertEquals("a.b", BeanUtilities.getPackageName("a.b.C"));
        // A name without a dot has no package and yields null, not an empty string.
        assertNull(BeanUtilities.getPackageName("C"));
        assertEquals("C", BeanUtilities.getClassName("a.b.C"));
        assertEquals("C", BeanUtilities.getClassName("C"));
    }
}
