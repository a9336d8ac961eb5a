#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt: R classes (ctrip.android.hotel and the
packages that import their own R, plus the AndroidX libraries' R) and the resource APK
that Robolectric loads.  Usage: resources.py ROOT TARGET_DIR FRAMEWORK_RES_APK

The code names some resources by number, in three packages: 0x7f (the app's, built from
src/main/res with the AndroidX resources), 0x36 (src/main/res-36) and 0x3c (src/main/res-3c).
Each package is one aapt run; the fixed numbers come from each dir's values/public.xml.
aapt always writes package 0x7f, so the 0x36 and 0x3c builds get their package byte here:
every reference to their own resources (in the table and in compiled XML) is rewritten.
A name that another package's public.xml declares is given a placeholder in each build
(so layouts can name it, e.g. android:id="@+id/x") and its references are pointed at the
number of the package that owns it. Then the tables are merged into one resources.arsc
with three package chunks. A type name with a digit at its end (id2, color2) stands for a
second type of that kind in one package and is renamed to the plain name (id, color).
aapt makes type 01 attr in every package, but the code names the 0x7f anims 0x7f01...: public.xml
declares them under type byte 05 and the two types trade their bytes here (SWAP)."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

root, target, framework = sys.argv[1:4]
work = os.path.join(target, "res-build")
shutil.rmtree(work, ignore_errors=True)
PACKAGE = "ctrip.android.hotel"
builds = {0x7f: [os.path.join(root, "src/main/res")],
          0x36: [os.path.join(root, "src/main/res-36")], 0x3c: [os.path.join(root, "src/main/res-3c")]}
# R of every package whose files use R without importing one, and of each hotel package imported as R
packages = set()
for src in glob.glob(os.path.join(root, "src/main/java/**/*.*"), recursive=True):
    with open(src, encoding="utf-8", errors="replace") as f:
        text = f.read()
    imported = re.findall(r"^import\s+(ctrip\.android\.hotel[\w.]*)\.R\b", text, re.M)
    packages.update(imported)
    if not imported and re.search(r"(?<![\w.])R\.\w+\.", text):
        packages.update(re.findall(r"^package\s+([\w.]+)", text, re.M)[:1])
packages = sorted(packages - {PACKAGE})
for aar in sorted(glob.glob(os.path.join(root, "build/androidx/target/aar/*"))):
    with open(os.path.join(aar, "AndroidManifest.xml")) as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    if os.path.isdir(os.path.join(aar, "res")):
        builds[0x7f].append(os.path.join(aar, "res"))

# Fixed numbers: (type, name) -> number, from each package's values/public*.xml.
fixed, owner = {}, {}
for pid, dirs in builds.items():
    for p in glob.glob(os.path.join(dirs[0], "values/public*.xml")):
        for e in ET.parse(p).getroot().iter("public"):
            key, num = (e.get("type"), e.get("name")), int(e.get("id"), 16)
            if num >> 24 != pid or key in owner and owner[key] != pid:
                sys.exit("%s: %s/%s 0x%08x belongs in another package" % (p, key[0], key[1], num))
            fixed[key], owner[key] = num, pid


SWAP = {0x7f: (0x01, 0x05)}  # package -> the two type bytes that trade places after aapt
app_ids = {}  # the 0x7f build's view ids by name: layouts of 0x36 and 0x3c may name them too


def aapt(pid, dirs):
    """Runs aapt for one package; returns (apk path, {aapt's number: final number})."""
    out = os.path.join(work, "%02x" % pid)
    stubs = os.path.join(out, "stubs/values")
    os.makedirs(stubs)
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    if pid != 0x7f:
        manifest = os.path.join(out, "AndroidManifest.xml")
        with open(manifest, "w") as f:
            f.write('<manifest package="%s"/>\n' % PACKAGE)
    named = set()  # the names of other packages' fixed numbers that this package's files use
    for path in [manifest] + [os.path.join(d, n) for d, _, files in os.walk(dirs[0]) for n in files]:
        with open(path, errors="replace") as f:
            named.update(re.findall(r"@\+?(\w+)/(\w+)", f.read()))
    with open(os.path.join(stubs, "stubs.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '<item type="%s" name="%s">@null</item>\n' % k for k in sorted(named)
            if owner.get(k, pid) != pid or k in app_ids and k not in owner))
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", framework, "-F", os.path.join(out, "r.ap_"), "--output-text-symbols", out]
    if pid == 0x7f:
        cmd += ["-m", "-J", os.path.join(target, "generated-sources/r"), "--extra-packages", ":".join(packages)]
    else:
        cmd += ["-J", out]  # only for R.txt
    for d in [d for d in dirs if os.path.isdir(d)] + [os.path.dirname(stubs)]:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    remap = {}
    with open(os.path.join(out, "R.txt")) as f:
        for t, n, v in re.findall(r"^int (\w+) (\w+) 0x(\w+)$", f.read(), re.M):
            v = int(v, 16)
            if owner.get((t, n), pid) != pid:
                remap[v] = fixed[(t, n)]
            elif pid == 0x7f and t == "id":
                app_ids[(t, n)] = v
            elif (t, n) in app_ids and (t, n) not in owner:
                remap[v] = app_ids[(t, n)]
            elif pid != 0x7f:
                remap[v] = pid << 24 | v & 0xffffff
            elif v >> 16 & 0xff in SWAP.get(pid, ()):
                a, b = SWAP[pid]
                remap[v] = v & 0xff00ffff | (a + b - (v >> 16 & 0xff)) << 16
    return os.path.join(out, "r.ap_"), remap


def chunks(data, start, end):
    while start < end:
        typ, hsize, size = struct.unpack_from("<HHI", data, start)
        yield start, typ, hsize, size
        start += size


def read_pool(data, o):
    """A string pool chunk at o -> (strings, styles: one list of (name, first, last) spans per styled string)."""
    _, hsize, _, count, nstyles, flags, sstart, tstart = struct.unpack_from("<HHIIIIII", data, o)
    offs = struct.unpack_from("<%dI" % count, data, o + hsize)
    strings = []
    for off in offs:
        p = o + sstart + off
        if flags & 0x100:  # UTF-8: char count, byte count, bytes
            p += 2 if data[p] & 0x80 else 1
            n = data[p] & 0x7f
            if data[p] & 0x80:
                n, p = n << 8 | data[p + 1], p + 1
            strings.append(data[p + 1:p + 1 + n].decode("utf-8", "replace"))
        else:
            n = struct.unpack_from("<H", data, p)[0]
            if n & 0x8000:
                n, p = (n & 0x7fff) << 16 | struct.unpack_from("<H", data, p + 2)[0], p + 2
            strings.append(data[p + 2:p + 2 + 2 * n].decode("utf-16-le"))
    styles = []
    for off in struct.unpack_from("<%dI" % nstyles, data, o + hsize + 4 * count):
        p, spans = o + tstart + off, []
        while struct.unpack_from("<I", data, p)[0] != 0xffffffff:
            spans.append(struct.unpack_from("<III", data, p))
            p += 12
        styles.append(spans)
    return strings, styles


def write_pool(strings, styles):
    """A UTF-8 string pool chunk; the first len(styles) strings are the styled ones."""
    def length(n):
        return bytes([n]) if n < 0x80 else bytes([0x80 | n >> 8, n & 0xff])
    blob, offs = b"", []
    for s in strings:
        b = s.encode("utf-8")
        offs.append(len(blob))
        blob += length(len(s.encode("utf-16-le")) // 2) + length(len(b)) + b + b"\0"
    blob += b"\0" * (-len(blob) % 4)
    sblob, soffs = b"", []
    for spans in styles:
        soffs.append(len(sblob))
        sblob += b"".join(struct.pack("<III", *s) for s in spans) + struct.pack("<I", 0xffffffff)
    if styles:
        sblob += struct.pack("<II", 0xffffffff, 0xffffffff)
    hsize, n, m = 28, len(strings), len(styles)
    sstart = hsize + 4 * (n + m)
    head = struct.pack("<HHIIIIII", 1, hsize, sstart + len(blob) + len(sblob), n, m, 0x100,
                       sstart, sstart + len(blob) if styles else 0)
    return head + struct.pack("<%dI" % (n + m), *offs, *soffs) + blob + sblob


def patch_value(data, p, remap, strmap=None):
    """A Res_value at p: a reference or attribute through remap, a string through strmap."""
    typ, v = data[p + 3], struct.unpack_from("<I", data, p + 4)[0]
    if typ in (1, 2, 7, 8) and v in remap:
        struct.pack_into("<I", data, p + 4, remap[v])
    elif typ == 3 and strmap is not None:
        struct.pack_into("<I", data, p + 4, strmap[v])


def patch_xml(data, remap):
    """Compiled XML: attribute ids in the resource map and typed attribute values."""
    data = bytearray(data)
    for o, typ, hsize, size in chunks(data, 8, len(data)):
        if typ == 0x180:  # resource map
            for p in range(o + 8, o + size, 4):
                v = struct.unpack_from("<I", data, p)[0]
                struct.pack_into("<I", data, p, remap.get(v, v))
        elif typ == 0x102:  # start element
            ext = o + hsize
            start, asize, count = struct.unpack_from("<HHH", data, ext + 8)
            for i in range(count):
                patch_value(data, ext + start + i * asize + 12, remap)
        elif typ == 0x104:  # CDATA
            patch_value(data, o + hsize + 4, remap)
    return bytes(data)


def patch_package(data, o, pid, remap, strmap):
    """One package chunk with its id, renamed alias types, references and strings re-indexed."""
    data = bytearray(data[o:o + struct.unpack_from("<I", data, o + 4)[0]])
    hsize = struct.unpack_from("<H", data, 2)[0]
    struct.pack_into("<I", data, 8, pid)
    types_at, keys_at = struct.unpack_from("<I", data, 268)[0], struct.unpack_from("<I", data, 276)[0]
    for c, typ, chs, size in chunks(data, hsize, len(data)):
        if typ in (0x201, 0x202) and data[c + 8] in SWAP.get(pid, ()):  # type spec and type: their id
            data[c + 8] = sum(SWAP[pid]) - data[c + 8]
        if typ != 0x201:  # only type chunks hold values
            continue
        count, estart = struct.unpack_from("<II", data, c + 12)
        for i in range(count):
            off = struct.unpack_from("<I", data, c + chs + 4 * i)[0]
            if off == 0xffffffff:
                continue
            e = c + estart + off
            esize, flags = struct.unpack_from("<HH", data, e)
            if not flags & 1:
                patch_value(data, e + esize, remap, strmap)
                continue
            parent, n = struct.unpack_from("<II", data, e + 8)
            struct.pack_into("<I", data, e + 8, remap.get(parent, parent))
            for j in range(n):
                m = e + esize + 12 * j
                name = struct.unpack_from("<I", data, m)[0]
                struct.pack_into("<I", data, m, remap.get(name, name))
                patch_value(data, m + 4, remap, strmap)
    names, _ = read_pool(data, types_at)
    if pid in SWAP:
        a, b = SWAP[pid]
        names[a - 1], names[b - 1] = names[b - 1], names[a - 1]
    pool = write_pool([re.sub(r"(\D)\d$", r"\1", t) for t in names], [])
    header, rest = data[:types_at], data[keys_at:]
    struct.pack_into("<I", header, 276, types_at + len(pool))
    struct.pack_into("<I", header, 4, types_at + len(pool) + len(rest))
    return bytes(header) + pool + bytes(rest)


apks = {pid: aapt(pid, dirs) for pid, dirs in builds.items()}

# Merge the tables: one global string pool (styled strings first), one package chunk each.
tables = {}
for pid, (apk, remap) in apks.items():
    with zipfile.ZipFile(apk) as z:
        arsc = z.read("resources.arsc")
    found = dict((t, o) for o, t, _, _ in chunks(arsc, 12, len(arsc)))
    tables[pid] = (arsc, read_pool(arsc, found[1]), found[0x200])
order = [(pid, i, s) for styled in (True, False) for pid, (_, (strings, st), _) in tables.items()
         for i, s in enumerate(strings) if (i < len(st)) == styled]
strmaps = {pid: {} for pid in tables}
for new, (pid, i, _) in enumerate(order):
    strmaps[pid][i] = new
styles = [[(strmaps[pid][a], b, c) for a, b, c in spans]
          for pid, (_, (_, st), _) in tables.items() for spans in st]
body = write_pool([s for _, _, s in order], styles) + b"".join(
    patch_package(arsc, o, pid, apks[pid][1], strmaps[pid]) for pid, (arsc, _, o) in tables.items())
merged = struct.pack("<HHII", 2, 12, 12 + len(body), len(tables)) + body

with zipfile.ZipFile(os.path.join(target, "resources.ap_"), "w", zipfile.ZIP_DEFLATED) as out:
    out.writestr(zipfile.ZipInfo("resources.arsc"), merged)  # stored, not deflated
    for pid, (apk, remap) in apks.items():
        with zipfile.ZipFile(apk) as z:
            for name in z.namelist():
                data = z.read(name)
                if name.endswith(".xml") and data[:2] == b"\x03\x00":  # compiled XML
                    data = patch_xml(data, remap)
                if name.startswith("res/") or (pid == 0x7f and name == "AndroidManifest.xml"):
                    if name in out.namelist():
                        sys.exit("%s stands in two packages" % name)
                    out.writestr(name, data)

# R classes: the placeholders of other packages' names carry their owner's number.
remap = apks[0x7f][1]
for java in glob.glob(os.path.join(target, "generated-sources/r/**/R.java"), recursive=True):
    with open(java) as f:
        text = f.read()
    text = re.sub(r"\b0x(7f\w{6})\b", lambda m: "0x%08x" % remap.get(int(m.group(1), 16), int(m.group(1), 16)), text)
    with open(java, "w") as f:
        f.write(text)
