/*
 * Prepares Android library archives and compiled resources for a plain-JVM Maven build. main
 * unpacks the sorted AAR names through unpack, which also feeds each archive's jar classes into
 * the class output; aapt then packages the app res together with every unpacked res directory, and
 * main finally writes a properties file pointing at the manifest, the .ap_ and the package. The
 * attr/anim id swap happens in two stages that must stay in step: the public.xml copy is swapped
 * before aapt runs, and afterwards swapApk patches the binary output while the generated R sources
 * get the same text swap. The rgen mode runs only the aapt stage.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun in generate-sources (JDK single-file program, no other tools but aapt).
 *
 *   java build/AarPrep.java BASEDIR                 full step for the Maven build
 *   java build/AarPrep.java BASEDIR rgen AARDIR OUT  only aapt + R sources into OUT/gen (used by check.sh)
 *
 * Full step: unpacks the AARs that dependency:copy-dependencies put in target/aars/main and
 * target/aars/test into target/aar/NAME (drops the format of android: attrs, which aapt 1 refuses),
 * copies their classes.jar and libs/*.jar content into target/classes (test-only AARs into
 * target/test-classes), runs aapt over src/main/res and every AAR's res into target/resources.ap_ and
 * target/generated-sources/aapt, and writes target/test-classes/com/android/tools/test_config.properties.
 *
 * Type swap: the code pins anims at 0x7f01xxxx, but aapt 1 insists that attr is type 0x01. aapt gets a
 * copy of src/main/res whose public.xml has types 0x01 and 0x04 swapped; the same swap is then applied
 * to every 0x7f id in the output: resources.arsc (type strings, type ids, values, bag keys, parents),
 * every compiled XML (resource map, attribute values) and the literals of the generated R.java files.
 */
public class AarPrep {
    /**
     * Only written into the test config below; aapt is never given this package, so it takes its
     * package from the manifest.
     */
    static final String PKG = "com.live.pusa.peri";
    /**
     * Appended after the packages found in AAR manifests and joined with ':' into
     * --extra-packages, so aapt also writes an R class under each of these names.
     */
    static final String[] APP_EXTRA = {"app.lib.module.match", "app.discover.core.main", "app.video"};
    /**
     * Passed to aapt with -I so android: references resolve against the platform resources; aapt
     * fails if the file is absent.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is required; without it the array access throws before any work is done.
        Path base = Paths.get(args[0]).toAbsolutePath().normalize();
        if (args.length > 1 && args[1].equals("rgen")) {
            Path out = Paths.get(args[3]).toAbsolutePath();
            // In rgen mode args[2] is a directory of already unpacked AARs and args[3] the output
            // root that receives gen, resources.ap_ and the app-res copy; nothing is unpacked.
            aapt(base, Paths.get(args[2]).toAbsolutePath(), out.resolve("gen"), out.resolve("resources.ap_"), out.resolve("app-res"));
            return;
        }
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        Path aarTestDir = target.resolve("aar-test");
        // Kept as a set so the test loop can skip any AAR already placed in target/classes.
        Set<String> main = new TreeSet<>(list(target.resolve("aars/main")));
        for (String f : main) {
            // Passing aar-classes/main makes unpack copy the classes there as well as into
            // target/classes on the next line.
            Path d = unpack(target.resolve("aars/main").resolve(f), aarDir, target.resolve("aar-classes/main"));
            copyTree(d.resolveSibling(d.getFileName() + ".classes"), target.resolve("classes"));
        }
        for (String f : list(target.resolve("aars/test"))) {
            // An AAR in both lists is unpacked once, under aar; test-only AARs go to aar-test,
            // which aapt never reads, so their resources are not packaged.
            if (main.contains(f)) continue;
            Path d = unpack(target.resolve("aars/test").resolve(f), aarTestDir, null);
            copyTree(d.resolveSibling(d.getFileName() + ".classes"), target.resolve("test-classes"));
        }
        Path gen = target.resolve("generated-sources/aapt");
        Path ap = target.resolve("resources.ap_");
        aapt(base, aarDir, gen, ap, target.resolve("app-res"));
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The values are absolute paths because base was made absolute and normalized at the
        // start.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + ap + "\n"
                + "android_custom_package=" + PKG + "\n");
    }

    /**
     * Returns only *.aar file names, sorted; a missing directory gives an empty list, so a build
     * without test AARs still runs.
     */
    static List<String> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unpacks one AAR to dir/NAME (skipped when already newer than the AAR); classes go to dir/NAME.classes. */
    static Path unpack(Path aar, Path dir, Path classesCopy) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path d = dir.resolve(name);
        Path cls = dir.resolve(name + ".classes");
        Path stamp = dir.resolve(name + ".done");
        // Extraction is redone unless the .done stamp exists and is at least as new as the AAR;
        // the stamp is written only after the whole archive has been read, so an interrupted
        // extraction is repeated on the next run.
        if (!(Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)) {
            // Old output is removed first so files dropped from a newer AAR do not linger.
            deleteTree(d);
            deleteTree(cls);
            Files.createDirectories(d);
            Files.createDirectories(cls);
            try (ZipInputStream z = new ZipInputStream(new FileInputStream(aar.toFile()))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    Path p = d.resolve(e.getName()).normalize();
                    // Entries whose normalized path leaves d, such as ../x, are skipped.
                    if (!p.startsWith(d)) continue;
                    Files.createDirectories(p.getParent());
                    byte[] b = z.readAllBytes();
                    String n = e.getName();
                    // Only XML under res/values is rewritten; all other files keep their bytes.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) b = dropAndroidAttrFormat(b);
                    // Jars are not written into d. Their contents go to cls, which merges
                    // classes.jar and every libs jar into one tree, and a later entry with the
                    // same path overwrites an earlier one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(b, cls);
                    } else {
                        Files.write(p, b);
                    }
                }
            }
            Files.writeString(stamp, "");
        }
        // Runs on every call, even when extraction was skipped, so a cleaned class directory is
        // filled again.
        if (classesCopy != null) copyTree(cls, classesCopy);
        return d;
    }

    /**
     * Matches one attr start tag up to its first '>', whether or not it is self-closing.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");

    /**
     * Removes the format attribute only from attr tags named android:..., e.g. <attr
     * name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>; all
     * other tags are copied through unchanged.
     */
    static byte[] dropAndroidAttrFormat(byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8);
        Matcher m = ATTR_TAG.matcher(s);
        StringBuilder out = new StringBuilder();
        boolean changed = false;
        while (m.find()) {
            String t = m.group();
            if (t.contains("name=\"android:") && t.contains("format=")) {
                t = t.replaceAll("\\s+format=\"[^\"]*\"", "");
                changed = true;
            }
            // quoteReplacement keeps any $ or \ in the tag text literal.
            m.appendReplacement(out, Matcher.quoteReplacement(t));
        }
        m.appendTail(out);
        // When nothing changed the input array is returned, so the file keeps its exact bytes.
        return changed ? out.toString().getBytes(StandardCharsets.UTF_8) : b;
    }

    static void extractJar(byte[] jar, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directories, the jar manifest, the .SF/.RSA/.DSA files directly under
                // META-INF and every module-info.class, so none of them enters the merged class
                // tree.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")
                        || n.endsWith("module-info.class")) continue;
                Path p = to.resolve(n).normalize();
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                Files.write(p, z.readAllBytes());
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source is a no-op. Files.walk yields each directory before its contents, so
        // parents exist before files are copied into them, and existing files are replaced.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse-sorted paths put children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    // ---------------------------------------------------------------- aapt

    static void aapt(Path base, Path aarDir, Path gen, Path ap, Path appRes) throws Exception {
        // App res copy with public.xml types 0x01 and 0x04 swapped.
        deleteTree(appRes);
        Files.createDirectories(appRes);
        // aapt reads this copy and never src/main/res, so the id swap never touches the sources.
        copyTree(base.resolve("src/main/res"), appRes);
        Path pub = appRes.resolve("values/public.xml");
        if (Files.exists(pub)) {
            // Swaps the type byte of 0x7f01xxxx and 0x7f04xxxx ids in the copy, e.g. 0x7f010003
            // becomes 0x7f040003 and 0x7f040003 becomes 0x7f010003; ids of other types stay as
            // written.
            Matcher m = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})").matcher(Files.readString(pub));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(pub, sb.toString());
        }
        // -f overwrites existing output and -m creates package directories under gen.
        // --auto-add-overlay adds resources found only in the later -S directories; the app copy
        // comes first, so it takes precedence on conflicts.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", appRes.toString()));
        List<String> extra = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try (Stream<Path> s = Files.list(aarDir)) {
            // Only unpacked AAR directories, sorted, so the -S order and the extra-package order
            // are the same on every run; the NAME.classes directories are left out.
            s.filter(Files::isDirectory).map(p -> p.getFileName().toString()).filter(n -> !n.endsWith(".classes")).sorted().forEach(names::add);
        }
        for (String n : names) {
            Path d = aarDir.resolve(n);
            // A res directory without entries is not passed to aapt.
            if (Files.isDirectory(d.resolve("res")) && d.resolve("res").toFile().list().length > 0) {
                cmd.add("-S");
                cmd.add(d.resolve("res").toString());
            }
            Path rtxt = d.resolve("R.txt");
            // An AAR with a non-empty R.txt adds its manifest package once to --extra-packages, so
            // its code finds an R class in its own package; its AndroidManifest.xml must then
            // exist, or the read throws.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                if (m.find() && !extra.contains(m.group(1))) extra.add(m.group(1));
            }
        }
        extra.addAll(List.of(APP_EXTRA));
        // gen is wiped so R files of packages that are no longer listed do not remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(ap.getParent());
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "-F", ap.toString(), "--extra-packages", String.join(":", extra)));
        // stderr is merged into stdout and read to the end before waitFor, so a full pipe cannot
        // stall aapt.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Paths in aapt messages are mapped from the app-res copy back to src/main/res, so errors
        // point at files that can be edited.
        outText = outText.replace(appRes + "/", base.resolve("src/main/res") + "/");
        int rc = pr.waitFor();
        if (rc != 0) {
            System.err.print(outText);
            throw new RuntimeException("aapt failed (" + rc + ")");
        }
        if (!outText.isBlank()) System.out.print(outText);
        // Runs only after aapt succeeded and before anything reads the .ap_; it undoes the
        // public.xml swap inside the binary output.
        swapApk(ap);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})\\b").matcher(Files.readString(p));
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
                m.appendTail(sb);
                Files.writeString(p, sb.toString());
            }
        }
    }

    // ---------------------------------------------------------------- type swap in the .ap_

    static int swapId(int v) {
        // Only app ids (package byte 0x7f) with type 1 or 4 change, and the entry bits are kept:
        // 0x7f01000a becomes 0x7f04000a and back, while 0x01010000 and 0x7f02000a stay as they
        // are.
        if ((v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        if (t == 1) return (v & 0xff00ffff) | (4 << 16);
        if (t == 4) return (v & 0xff00ffff) | (1 << 16);
        return v;
    }

    static void swapValue(ByteBuffer b, int at) { // Res_value: size u16, res0 u8, dataType u8, data u32
        // Data types 1, 2, 7 and 8 are reference, attribute, dynamic reference and dynamic
        // attribute in the Android resource value format, whose data holds an id; strings, numbers
        // and colors are left alone.
        int type = b.get(at + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(at + 4, swapId(b.getInt(at + 4)));
    }

    static void swapApk(Path ap) throws IOException {
        // Every entry is rewritten into a .tmp sibling that is then moved over the .ap_. Patches
        // change ids in place and never change sizes.
        Path tmp = ap.resolveSibling(ap.getFileName() + ".tmp");
        try (ZipFile zf = new ZipFile(ap.toFile());
             ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                byte[] data = zf.getInputStream(e).readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) swapArsc(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                else if (n.endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0)
                    swapXml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                ZipEntry o = new ZipEntry(n);
                // ZipOutputStream needs size, compressed size and CRC before it writes a STORED
                // entry, so they are set from the patched bytes; for deflated entries it computes
                // them itself.
                if (e.getMethod() == ZipEntry.STORED) {
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setCrc(crc.getValue());
                }
                zo.putNextEntry(o);
                zo.write(data);
                zo.closeEntry();
            }
        }
        Files.move(tmp, ap, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapArsc(ByteBuffer b) {
        // Walks the top-level chunks after the table header (header size at offset 2, total size
        // at offset 4) and patches only package chunks (0x0200).
        int pos = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) swapPackage(b, pos, size);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg, int pkgSize) {
        int hs = b.getShort(pkg + 2) & 0xffff;
        // The type string pool offset follows the chunk header (8 bytes), the package id (4) and
        // the 256-byte UTF-16 package name.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // type string pool: header (28 bytes) then u32 offsets; swap entries 0 and 3 (attr <-> anim)
        int poolHs = b.getShort(typeStrings + 2) & 0xffff;
        int count = b.getInt(typeStrings + 8);
        // Type names are indexed by type id minus 1, so entries 0 and 3 name types 1 and 4; at
        // least four names are needed for index 3 to exist.
        if (count < 4) throw new RuntimeException("fewer than 4 resource types");
        // Swapping the two offsets renames the types in step with the id swap below, so type 1 and
        // type 4 keep matching names.
        int o0 = b.getInt(typeStrings + poolHs), o3 = b.getInt(typeStrings + poolHs + 12);
        b.putInt(typeStrings + poolHs, o3);
        b.putInt(typeStrings + poolHs + 12, o0);
        // Children start after the package header; only type spec (0x0202) and type (0x0201)
        // chunks are patched, and pool chunks fall through both branches.
        int pos = pkg + hs;
        int end = pkg + pkgSize;
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, chs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                // The type id byte sits at offset 8 in both spec and type chunks.
                int id = b.get(pos + 8) & 0xff;
                if (id == 1) b.put(pos + 8, (byte) 4);
                else if (id == 4) b.put(pos + 8, (byte) 1);
            }
            if (type == 0x0201) {
                int flags = b.get(pos + 9) & 0xff;
                // Sparse tables hold index/offset pairs instead of plain offsets, so they are
                // refused rather than misread.
                if ((flags & 1) != 0) throw new RuntimeException("sparse type chunk not handled");
                // n is the entry count; the u32 offset array starts right after the chunk header
                // (chs), and the offsets count from entriesStart.
                int n = b.getInt(pos + 12), entriesStart = pos + b.getInt(pos + 16);
                for (int i = 0; i < n; i++) {
                    int off = b.getInt(pos + chs + 4 * i);
                    // An offset of -1 (0xFFFFFFFF) marks an entry missing from this configuration.
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
                    // A complex (bag) entry has its parent id at e+8 and its item count at e+12,
                    // then cnt items of 12 bytes each: a u32 key attribute id and an 8-byte value.
                    // For a style with a parent and two items, the parent, both keys and any
                    // id-holding values are swapped.
                    if ((eflags & 1) != 0) {
                        b.putInt(e + 8, swapId(b.getInt(e + 8)));
                        int cnt = b.getInt(e + 12);
                        int m = e + esize;
                        for (int k = 0; k < cnt; k++, m += 12) {
                            b.putInt(m, swapId(b.getInt(m)));
                            swapValue(b, m + 4);
                        }
                    } else {
                        // A simple entry's value directly follows its header.
                        swapValue(b, e + esize);
                    }
                }
            }
            pos += size;
        }
    }

    static void swapXml(ByteBuffer b) {
        // Walks the chunks of one binary XML document after its header, patching ids in place.
        int pos = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The resource map is an array of u32 attribute ids that runs from the end of the
                // chunk header to the end of the chunk.
                for (int p = pos + hs; p < pos + size; p += 4) b.putInt(p, swapId(b.getInt(p)));
            } else if (type == 0x0102) {
                int ext = pos + hs;
                // attributeStart, attributeSize and attributeCount sit at offsets 8, 10 and 12 of
                // the element extension, and attributeStart counts from the extension start.
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff,
                        attrCount = b.getShort(ext + 12) & 0xffff;
                // Each attribute has namespace, name and raw value (3 x u32) before its typed
                // value, hence the +12.
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA extension holds a u32 string index and then the typed value at +4.
                swapValue(b, pos + hs + 4);
            }
            pos += size;
        }
    }
}
