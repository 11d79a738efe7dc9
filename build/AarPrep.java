/*
 * Everything runs in one pass from main, and the helpers share three static collections. Arguments
 * of the form --key=value fill opt. A fingerprint of the inputs decides whether the whole run can
 * be skipped. Otherwise each AAR is extracted, its res rewritten and its classes copied, and then
 * one aapt package call produces the R sources and the resource archive. readFramework must fill
 * framework before any res is rewritten, and rewriteAttrs adds to compatAttrs, which main turns
 * into an extra res directory only after every AAR is done. The fingerprint file is written last,
 * so a failed run is redone on the next build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the Maven build (run as `java build/AarPrep.java --opt=value ...`, JDK only).
 * Unpacks the AARs that Maven resolved, rewrites their res so that Debian's aapt v1 reads them,
 * runs aapt over the app's res and theirs (R.java files and resources.ap_), puts the AAR classes
 * into target/classes and writes the test_config.properties through which Robolectric finds the resources.
 */
public class AarPrep {
    /**
     * Keyed by the text between the first two characters and the first '='; for example
     * "--aapt=/usr/bin/aapt" gives key "aapt". A repeated key keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Empty until readFramework runs; while it is empty, known() is false for everything.
     */
    static Set<String> framework = new HashSet<>();          // "type/name" of the framework's public resources
    /**
     * A TreeMap, so compat_attrs.xml lists the names sorted, and a name met in several AARs is
     * declared only once.
     */
    static Map<String, String> compatAttrs = new TreeMap<>(); // local stand-ins for newer android: attrs

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // An argument without '=' gives -1 here, and the substring call then throws.
            int i = a.indexOf('=');
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        Path work = Paths.get(opt.get("work"));
        List<Path> aars = new ArrayList<>();
        // The list file holds paths joined by the platform path separator. Trimming drops a
        // trailing newline, blank entries are skipped, and an empty file gives no AARs.
        String list = Files.readString(Paths.get(opt.get("aar-list"))).trim();
        for (String p : list.split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p.trim()));

        String fingerprint = fingerprint(aars, args);
        Path stamp = work.resolve("fingerprint.txt");
        Path classesOut = Paths.get(opt.get("classes-out"));
        Path testConfig = Paths.get(opt.get("test-config"));
        // The run is skipped only if the stamp matches and both outputs still exist. Checking
        // androidx under classes-out catches a cleaned classes directory whose stamp survived.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
                && Files.exists(classesOut.resolve("androidx")) && Files.exists(testConfig)) {
            System.out.println("[aar-prep] up to date");
            return;
        }

        // This must come before the loop, because rewriteRes consults framework through known().
        readFramework();
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        for (Path aar : aars) {
            // For example "core.aar" gives the directory "core"; two AARs with the same file name
            // share one directory, and the later one replaces the earlier.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            // Clearing the directory first stops files left by an earlier extraction from
            // lingering.
            deleteTree(dir);
            unzip(aar, dir);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                rewriteRes(res);
                resDirs.add(res);
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            // An AAR's package gets its own R class only if its manifest names one, R.txt is
            // non-empty, and its classes refer to that package's R$ classes; a package that is
            // already listed is not added again.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && usesOwnR(dir, pkg) && !packages.contains(pkg))
                packages.add(pkg);
            unpackClasses(dir, classesOut);
        }
        // Written after the loop because rewriteAttrs fills compatAttrs while each AAR's res is
        // rewritten. If nothing was collected, an empty resources file is still written and added.
        Path compat = work.resolve("_compat/res/values");
        Files.createDirectories(compat);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : compatAttrs.keySet())
            sb.append("  <attr name=\"").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(compat.resolve("compat_attrs.xml"), sb.toString());
        // This directory comes last among the -S directories.
        resDirs.add(work.resolve("_compat/res"));

        Path merged = work.resolve("merged-assets");
        deleteTree(merged);
        Files.createDirectories(merged);
        // Assets are copied in AAR order with REPLACE_EXISTING, so when two AARs ship the same
        // path, the later one wins.
        for (Path a : assetDirs) copyTree(a, merged);

        Path gen = Paths.get(opt.get("gen-out"));
        // Clearing gen removes R.java files left for packages that are no longer listed.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f lets aapt overwrite an existing apk-out, -m writes each R.java under its package's
        // directory in gen, and -J and -F name the outputs.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-J", gen.toString(), "-F", opt.get("apk-out")));
        cmd.add("-S");
        // The app's res comes first, then the AAR res directories in list order, then _compat.
        cmd.add(opt.get("res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // An empty merged-assets directory adds no -A option.
        try (Stream<Path> s = Files.list(merged)) { if (s.findAny().isPresent()) { cmd.add("-A"); cmd.add(merged.toString()); } }
        // Packages are joined with ':', for example "com.a:com.b", and aapt writes an R.java for
        // each of them in addition to the app's.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // The command is saved before it runs, so the failure message can point to the exact
        // command line.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the run before the test config and the stamp are written, so the
        // next build retries.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: see " + work.resolve("aapt-command.txt"));

        Files.createDirectories(testConfig.getParent());
        // Paths are written as absolute paths, so the file works whatever directory the tests run
        // from.
        Files.writeString(testConfig, "android_custom_package=" + manifestPackage(Paths.get(opt.get("manifest"))) + "\n"
                + "android_merged_assets=" + merged.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(opt.get("apk-out")).toAbsolutePath() + "\n");
        Files.writeString(stamp, fingerprint);
        // The +1 counts the app's own package.
        System.out.println("[aar-prep] " + aars.size() + " AARs, R for " + (packages.size() + 1) + " packages");
    }

    /**
     * Hashes every argument, then the path of each input. For inputs that exist, it also hashes
     * their size and last-modified time, without reading their contents. The res files are sorted
     * so that walk order cannot change the hash, and a missing input adds only its path.
     */
    static String fingerprint(List<Path> aars, String[] args) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (String a : args) md.update(a.getBytes(StandardCharsets.UTF_8));
        List<Path> inputs = new ArrayList<>(aars);
        inputs.add(Paths.get(opt.get("manifest")));
        inputs.add(Paths.get(opt.get("framework")));
        Path res = Paths.get(opt.get("res"));
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        for (Path p : inputs) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.exists(p)) {
                md.update(Long.toString(Files.size(p)).getBytes());
                md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
            }
        }
        // A SHA-256 digest is 32 bytes, so this string has 64 hex characters.
        return HexFormat.of().formatHex(md.digest());
    }

    static void readFramework() throws Exception {
        // stderr is merged into stdout so that the one reader drains both; lines that don't match
        // the pattern are ignored.
        Process p = new ProcessBuilder(opt.get("aapt"), "dump", "resources", opt.get("framework")).redirectErrorStream(true).start();
        // Group 1 is the resource type, group 2 the name and group 3 the hex flags of a "spec
        // resource ... android:type/name: flags=0x..." line.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                // Only entries whose flags have the 0x40000000 bit set are recorded. For example,
                // flags=0x40000000 is added and flags=0x00000000 is skipped.
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) framework.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    static boolean known(String type, String name) {
        return framework.contains(type + "/" + name);
    }

    /**
     * Group 1 is '@' or '?', group 2 the optional type and group 3 the name; "?android:textColor"
     * has no type, and the callers read it as attr.
     */
    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * This needs whitespace right before "android:", so the xmlns:android declaration never
     * matches.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([\\w]+)=\"[^\"]*\"");

    static void rewriteRes(Path res) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // DOTALL lets a macro body span several lines, and the lazy match ends at the first
        // </macro>.
        Pattern macro = Pattern.compile("<macro name=\"([\\w.]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            // Macros are read only from values* directories, but the map serves every file, so a
            // layout can use them. If a name is defined twice, the last file read wins.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Up to five passes resolve macros that expand to other macros; a deeper chain keeps
            // its remaining @macro/ text. A macro is replaced only when followed by '<' or '"', so
            // macro "a" never rewrites "@macro/ab<".
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            // This runs for both branches, so unknown colours are greyed in layouts and in values
            // alike.
            s = replaceUnknownRefs(s);
            if (values) {
                s = macro.matcher(s).replaceAll("");
                // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                s = s.replaceAll("<id name=\"([\\w.]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([\\w.]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only dimens whose value ends in '%', such as "50%", become typed items.
                s = s.replaceAll("<dimen name=\"([\\w.]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                s = rewriteAttrs(s);
                s = dropUnknownStyleItems(s);
            } else {
                // "@id/x" becomes "@+id/x", so aapt creates an id that is used but never declared.
                s = s.replace("\"@id/", "\"@+id/");
                s = dropUnknownXmlAttrs(s);
            }
            // A file is rewritten only if something changed, so untouched files keep their
            // modification time.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /** `@android:color/system_*` and other colours newer than the framework become grey. */
    static String replaceUnknownRefs(String s) {
        // Only @android:color references to non-public names are replaced; everything else is
        // copied as it is. quoteReplacement keeps any '$' or '\' in the text literal.
        Matcher m = ANDROID_REF.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            String rep = m.group(0);
            if ("@".equals(m.group(1)) && "color".equals(type) && !known("color", m.group(3))) rep = "#ff808080";
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Group 1 holds the attributes before name, group 2 the android: name, group 3 the attributes
     * after it, and group 4 a self-closing '/' or nothing.
     */
    static final Pattern ATTR_DECL = Pattern.compile("<attr ([^>]*?)name=\"android:([\\w]+)\"([^>]*?)(/?)>");

    static String rewriteAttrs(String s) {
        Matcher m = ATTR_DECL.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // The other attributes are kept, minus format. For example, <attr
            // name="android:fooBar" format="float"/> leaves rest empty, with group 4 "/".
            String name = m.group(2), rest = (m.group(1) + m.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "").trim();
            rest = rest.isEmpty() ? "" : " " + rest;
            String rep;
            // A public framework attr keeps its android: name and only loses its format.
            if (known("attr", name)) rep = "<attr name=\"android:" + name + "\"" + rest + m.group(4) + ">";
            else {
                // A non-public attr becomes android_fooBar and is registered, so compat_attrs.xml
                // declares it.
                compatAttrs.put("android_" + name, "");
                rep = "<attr name=\"android_" + name + "\"" + rest + m.group(4) + ">";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * The match includes the leading whitespace, so removing an item also removes its indentation;
     * the lazy DOTALL match ends at the first </item>.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item name=\"android:([\\w]+)\"[^>]*>.*?</item>", Pattern.DOTALL);

    static String dropUnknownStyleItems(String s) {
        Matcher m = STYLE_ITEM.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // An item is kept only if its attr is public and its value points at no non-public
            // framework resource.
            String rep = known("attr", m.group(1)) && !hasUnknownAttrRef(m.group(0)) ? m.group(0) : "";
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        // items whose value refers to a newer framework attr
        Matcher n = Pattern.compile("\\s*<item name=\"[\\w:.]+\"[^>]*>\\s*\\?android:(?:attr/)?(\\w+)\\s*</item>").matcher(out.toString());
        StringBuilder out2 = new StringBuilder();
        while (n.find()) n.appendReplacement(out2, Matcher.quoteReplacement(known("attr", n.group(1)) ? n.group(0) : ""));
        n.appendTail(out2);
        return out2.toString();
    }

    static boolean hasUnknownAttrRef(String s) {
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            // @android:id references never count as unknown; every other reference, including a
            // typeless ?android: attr, must be public.
            if (!known(type, m.group(3)) && !(m.group(1).equals("@") && type.equals("id"))) return true;
        }
        return false;
    }

    static String dropUnknownXmlAttrs(String s) {
        Matcher m = XML_ATTR.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // A dropped attribute is removed together with its leading whitespace.
            boolean keep = known("attr", m.group(1)) && !hasUnknownAttrRef(m.group(0));
            m.appendReplacement(out, Matcher.quoteReplacement(keep ? m.group(0) : ""));
        }
        m.appendTail(out);
        return out.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the file; returns null if there is none or the
        // file is missing.
        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean usesOwnR(Path dir, String pkg) throws IOException {
        Path jar = dir.resolve("classes.jar");
        if (!Files.exists(jar)) return false;
        // For example, com.example.lib gives "com/example/lib/R$", the internal-name prefix of
        // that package's R inner classes.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                if (!e.getName().endsWith(".class")) continue;
                // Reads only the current entry and returns on the first hit; the jars under libs
                // are not searched.
                if (indexOf(z.readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void unpackClasses(Path dir, Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                ZipEntry e;
                while ((e = z.getNextEntry()) != null) {
                    String n = e.getName();
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    // Normalizing and then checking startsWith skips entries such as "../x" that
                    // would land outside out.
                    Path t = out.resolve(n).normalize();
                    if (!t.startsWith(out)) continue;
                    Files.createDirectories(t.getParent());
                    Files.write(t, z.readAllBytes());
                }
            }
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                Path t = dir.resolve(e.getName()).normalize();
                if (!t.startsWith(dir)) continue;
                // A file's parent directory is created on demand, because a zip may list a file
                // before its directory or omit the directory entry.
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.write(t, z.readAllBytes());
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Files.walk visits a directory before its contents, so each target directory
                // exists before files are copied into it.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting in reverse puts children before parents ("d/a/f", then "d/a", then "d"), and
            // collecting first means deletion does not disturb the walk.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
