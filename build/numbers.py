#!/usr/bin/env python3
"""Resources that the code names by number (findViewById(906559791), inflate(1006829725, ...),
getColor(2131558684) ...).  Usage, in the checkout's root:

    python3 build/numbers.py            # scan, check, list what is missing
    python3 build/numbers.py --write    # also declare the missing numbers and plain values
    python3 build/numbers.py --draft N  # print the lookups a layout N's inflating code makes
    python3 build/numbers.py --layouts  # draft the missing layouts inflated by number
    python3 build/numbers.py --redraft  # draft again those still marked as drafts
    python3 build/numbers.py --check    # layouts against the lookups and casts of their code

Scans every file of src/main/java (excluded ones too) for integer literals whose first byte is
a package of the build (0x36, 0x3c, 0x7f) and whose type byte that package knows (TYPES, the
README's table), notes the call that takes each, and checks that each type byte is taken by
callers of one kind only (a caller of another kind is listed, unless KNOWN says why).
--write adds what is missing, never changes what stands: the numbers to the package's
values/public_numbers.xml, ids, colours, dimens, arrays, styles to values/*_numbers.xml,
drawables (a solid shape), anims (an <alpha>) and raw files.  Strings and layouts are written
by hand (strings_numbers.xml, layout/rN.xml); the script lists those still missing."""
import collections, glob, os, re, struct, sys, zlib
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
DIRS = {0x7f: "src/main/res", 0x36: "src/main/res-36", 0x3c: "src/main/res-3c"}
TYPES = {0x7f: {0x01: "anim", 0x03: "array", 0x06: "color2", 0x08: "drawable", 0x09: "id", 0x0d: "color",
                0x0e: "id2", 0x10: "string", 0x11: "style"},
         0x36: {0x02: "drawable", 0x03: "layout", 0x04: "anim", 0x05: "raw", 0x06: "array", 0x07: "color",
                0x08: "dimen", 0x09: "id", 0x0a: "string", 0x0b: "style"},
         0x3c: {0x02: "drawable", 0x03: "layout", 0x04: "anim", 0x06: "id", 0x07: "id2", 0x08: "id3"}}
# The kind of resource that each calling method takes.
CALLERS = {"id": "findViewById findViewInDecor setId getTag setTag addRule bindViews bindContainer attachTo",
           "layout": "inflate setContentView getView",
           "string": "getString getStringFromId getString2FormatFromId setText setTitleText",
           "color": "getColor", "dimen": "getDimensionPixelOffset getDimensionPixelSize getDimension",
           "drawable": "getDrawable setBackgroundResource setImageResource showImageOnFail showImageOnLoading "
                       "showImageForEmptyUri setBackGroundDrawable decodeResource addNormalMarker showDynamicImageView",
           "style": "TextAppearanceSpan setTextAppearance setAppearance makeSpannable makeStyledCharSequence "
                    "createStyledText applyTextStyle appendHourRoomTip",
           "anim": "setCustomAnimations", "array": "getStringArray getStringArrayFromId", "raw": "setSvgSrc"}
# aapt makes type 01 attr in every package ("First type is not attr!"): public.xml declares the 0x7f
# anims under type byte 05, and build/resources.py gives the two types each other's byte.
SWAPPED = {(0x7f, 0x01): 0x05}
KIND = {m: k for k, ms in CALLERS.items() for m in ms.split()}
# Numbers whose caller takes another kind than their type byte (the README says how each is given).
KNOWN = {(0x7f, 0x06, "drawable"): "a colour used as a background",
         (0x7f, 0x08, "string"): "a drawable-byte number read as a string (format=\"string\")",
         (0x7f, 0x10, "id"): "a string-byte number used as a view id (android:id=\"@string/...\")"}


def scan():
    """-> {number: [(file, line, caller)]}"""
    found = collections.defaultdict(list)
    for path in sorted(glob.glob(os.path.join(ROOT, "src/main/java/**/*.*"), recursive=True)):
        text = open(path, encoding="utf-8", errors="replace").read()
        for m in re.finditer(r"(?<![\w.])(0x[0-9a-fA-F]{8}|\d{9,10})(?![\w.])", text):
            v = int(m.group(1), 16) if m.group(1).startswith("0x") else int(m.group(1))
            if (v >> 16 & 0xff) not in TYPES.get(v >> 24, {}):
                continue
            found[v].append((os.path.relpath(path, ROOT), text.count("\n", 0, m.start()) + 1, caller(text, m.start())))
    return found


def caller(text, at):
    """The name of the innermost call whose arguments hold position at ('' if none)."""
    depth, i = 0, at - 1
    while i > 0:
        c = text[i]
        if c == ")":
            depth += 1
        elif c == "(":
            if depth == 0:
                m = re.search(r"([\w]+)\s*(<[\w.?]+>)?\s*$", text[:i])
                return m.group(1) if m else ""
            depth -= 1
        elif c in ";{}" and depth == 0:
            return ""
        i -= 1
    return ""


def type_name(v):
    return TYPES[v >> 24][v >> 16 & 0xff]


def check(found):
    bad = 0
    kinds = collections.defaultdict(collections.Counter)
    for v, uses in found.items():
        for path, line, call in uses:
            kind = KIND.get(call)
            if kind:
                kinds[(v >> 24, v >> 16 & 0xff)][kind] += 1
    for (pid, t), c in sorted(kinds.items()):
        own = re.sub(r"\d$", "", TYPES[pid][t])
        others = {k: n for k, n in c.items() if k != own and (pid, t, k) not in KNOWN}
        print("0x%02x %02x %-8s %4d numbers' uses: %s" % (pid, t, TYPES[pid][t], sum(c.values()), dict(c)))
        for k, n in others.items():
            bad += 1
            print("   !! taken as %s by %d uses: %s" % (k, n, sorted(
                "%s:%d" % (p, l) for v, us in found.items() for p, l, cl in us
                if v >> 24 == pid and v >> 16 & 0xff == t and KIND.get(cl) == k)[:5]))
    return bad


def defined(pid):
    """-> {(type, name)} that the package's directory defines, and {(type, name)} it declares public."""
    d = os.path.join(ROOT, DIRS[pid])
    have, public = set(), set()
    for p in glob.glob(os.path.join(d, "values*/*.xml")):
        for e in ET.parse(p).getroot():
            if e.tag == "public":
                public.add((e.get("type"), e.get("name")))
            elif e.tag == "item":
                have.add((e.get("type"), e.get("name")))
            elif e.tag in ("declare-styleable",):
                continue
            else:
                have.add(({"string-array": "array", "integer-array": "array"}.get(e.tag, e.tag), e.get("name")))
    for p in glob.glob(os.path.join(d, "*/*")):
        kind = os.path.basename(os.path.dirname(p)).split("-")[0]
        if kind != "values":
            have.add((kind, os.path.splitext(os.path.basename(p))[0]))
    return have, public


def add_entries(path, entries, comment):
    """Appends entries (xml lines) to a values file, creating it with comment."""
    if not entries:
        return
    if os.path.exists(path):
        text = open(path, encoding="utf-8").read()
        text = text[:text.rindex("</resources>")] + "".join(entries) + "</resources>\n"
    else:
        text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- %s -->\n<resources>\n%s</resources>\n' % (
            comment, "".join(entries))
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def context_lines(uses):
    """The lines of the uses, and the two before each (the getter or variable a number is returned for)."""
    out = []
    for p, l, _ in uses:
        text = open(os.path.join(ROOT, p), encoding="utf-8", errors="replace").read().split("\n")
        out += text[max(0, l - 8):l]
    return " ".join(out)


def is_exit(v, uses):
    """An anim that takes a view out: setCustomAnimations' 2nd or 4th argument, or named so."""
    for p, l, call in uses:
        if call == "setCustomAnimations":
            line = open(os.path.join(ROOT, p), encoding="utf-8", errors="replace").read().split("\n")[l - 1]
            args = re.search(r"setCustomAnimations\(([^)]*)\)", line).group(1).split(",")
            return str(v) in (args[1].strip(), args[3].strip())
    return re.search(r"[Ee]xit|Out", context_lines(uses)) is not None


def style_parent(uses):
    names = " ".join(open(os.path.join(ROOT, p), encoding="utf-8", errors="replace").read().split("\n")[l - 1]
                     for p, l, _ in uses)
    if re.search(r"[Dd]ialog|[Tt]heme", names):
        return "@android:style/Theme.Dialog", ""
    if re.search(r"[Aa]nim", names):
        return "@android:style/Animation.Dialog", ""
    return "@android:style/TextAppearance", ""


def write(found):
    for pid, d in DIRS.items():
        have, public = defined(pid)
        values = os.path.join(ROOT, d, "values")
        pubs, plain = [], collections.defaultdict(list)
        for v in sorted(n for n in found if n >> 24 == pid):
            t, name = type_name(v), "r%d" % v
            hand = t in ("layout", "string") or (t == "drawable" and "getString" in {c for _, _, c in found[v]})
            if (t, name) not in public and ((t, name) in have or not hand):
                byte = SWAPPED.get((pid, v >> 16 & 0xff), v >> 16 & 0xff)
                pubs.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, v & 0xff00ffff | byte << 16))
            if (t, name) in have:
                continue
            kind = re.sub(r"\d$", "", t)
            calls = sorted({c for _, _, c in found[v] if c})
            if kind == "id":
                plain["ids"].append('    <item type="%s" name="%s"/>\n' % (t, name))
            elif kind == "color" and "setBackgroundResource" in calls:
                plain["colors"].append('    <item type="%s" name="%s" format="color">#FFF4F4F4</item>\n' % (t, name))
            elif kind == "color":
                plain["colors"].append('    <item type="%s" name="%s" format="color">#FF333333</item>\n' % (t, name))
            elif kind == "dimen":
                plain["dimens"].append('    <dimen name="%s">8dp</dimen>\n' % name)
            elif kind == "array":
                plain["arrays"].append('    <string-array name="%s">\n        <item>-</item>\n    </string-array>\n' % name)
            elif kind == "style":
                parent, items = style_parent(found[v])
                plain["styles"].append('    <style name="%s" parent="%s">%s</style>\n' % (name, parent, items))
            elif kind == "drawable" and "getString" in calls:
                continue  # a string under a drawable number: written by hand
            elif kind == "drawable" and {"decodeResource", "addNormalMarker"} & set(calls):
                os.makedirs(os.path.join(ROOT, d, "drawable"), exist_ok=True)
                with open(os.path.join(ROOT, d, "drawable", name + ".png"), "wb") as f:
                    f.write(png())
            elif kind == "drawable":
                os.makedirs(os.path.join(ROOT, d, "drawable"), exist_ok=True)
                with open(os.path.join(ROOT, d, "drawable", name + ".xml"), "w") as f:
                    f.write(SHAPE)
            elif kind == "anim":
                os.makedirs(os.path.join(ROOT, d, "anim"), exist_ok=True)
                with open(os.path.join(ROOT, d, "anim", name + ".xml"), "w") as f:
                    f.write(ALPHA.replace('"0.0" android:toAlpha="1.0"', '"1.0" android:toAlpha="0.0"')
                            if is_exit(v, found[v]) else ALPHA)
            elif kind == "raw":
                os.makedirs(os.path.join(ROOT, d, "raw"), exist_ok=True)
                with open(os.path.join(ROOT, d, "raw", name + ".svg"), "w") as f:
                    f.write(SVG)
        add_entries(os.path.join(values, "public_numbers.xml"), pubs,
                    "The numbers that the code names (build/numbers.py adds the missing ones).")
        for kind, entries in plain.items():
            add_entries(os.path.join(values, kind + "_numbers.xml"), entries,
                        "Resources that the code names by number, in their plain form (build/numbers.py).")


SHAPE = ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
         '    <solid android:color="#FFCCCCCC" />\n</shape>\n')
ALPHA = ('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
         '    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
SVG = '<svg xmlns="http://www.w3.org/2000/svg" width="16" height="16"><rect width="16" height="16" fill="#999"/></svg>\n'
def png():
    """A 1x1 grey PNG, for callers that decode a bitmap."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 1, 1, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"\x00\xcc\xcc\xcc")) + chunk(b"IEND", b""))


def missing(found):
    n = 0
    for pid in DIRS:
        have, public = defined(pid)
        for v in sorted(x for x in found if x >> 24 == pid):
            t, name = type_name(v), "r%d" % v
            if (t, name) not in have or (t, name) not in public:
                n += 1
                print("missing 0x%08x %s %s  (%s)" % (v, t, name, ", ".join(
                    "%s:%d %s" % (os.path.basename(p), l, c) for p, l, c in found[v][:3])))
    return n


def draft(found, number):
    """The lookups that the code makes near each inflate of number, to write its layout by."""
    for path, line, call in found[number]:
        text = open(os.path.join(ROOT, path), encoding="utf-8", errors="replace").read().split("\n")
        print("== %s:%d %s" % (path, line, text[line - 1].strip()))
        for i in range(max(0, line - 5), min(len(text), line + 120)):
            if re.search(r"findViewById|R\.id\.|\bas\??\s+\w+View\b", text[i]):
                print("  %5d %s" % (i + 1, text[i].strip()[:160]))


# ---- First drafts of the layouts inflated by number (--layouts): the views that the inflating
# file looks up, of the types it casts them to, nested where it looks one up inside another.
WIDGETS = set("""View ViewGroup TextView ImageView LinearLayout RelativeLayout FrameLayout Button EditText
ScrollView HorizontalScrollView ListView GridView ProgressBar CheckBox RadioButton RadioGroup ImageButton
ViewStub TableLayout Space SeekBar RatingBar Switch ViewFlipper CheckedTextView TextureView SurfaceView
ViewAnimator ViewSwitcher TextSwitcher ImageSwitcher Toolbar AbsListView AdapterView""".split())
GROUPS = {"ViewGroup": "FrameLayout", "AdapterView": "ListView", "AbsListView": "ListView"}
LOOKUP = re.compile(r"(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+?)\s*(?:\?|!!)?\s*\.\s*)?(?<![\w])(?:findViewById|findViewInDecor)\s*"
                    r"(?:<\s*([\w.]+)\s*>)?\s*\(\s*(\d{9,10}|R\.id\.\w+)\s*\)(\s*as\??\s+([\w.]+))?")


def resolve(simple, text, path):
    """A view class's name as a layout names it, or None if it is not a view the file knows."""
    simple = simple.rstrip("?")
    if simple in WIDGETS:
        return simple
    if "." in simple and simple[0].islower():
        return simple
    m = re.search(r"^import\s+([\w.]+\.%s)\s*;?\s*$" % re.escape(simple), text, re.M)
    if m:
        name = m.group(1)
        return name if not name.startswith("android.") else name.split(".")[-1] if name.startswith(
            ("android.widget.", "android.view.")) else name
    pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
    if pkg:
        rel = pkg.group(1).replace(".", "/") + "/" + simple
        for base in ("src/main/java", "stubs"):
            if glob.glob(os.path.join(ROOT, base, rel + ".*")):
                return pkg.group(1) + "." + simple
    return None


def lookups(path):
    """-> [(line, receiver, id, type)] of one file, with the type of each from its cast or declaration."""
    text = open(os.path.join(ROOT, path), encoding="utf-8", errors="replace").read()
    consts = dict(re.findall(r"\b(?:int|val)\s+([A-Z][A-Z0-9_]+)\s*(?::\s*Int\s*)?=\s*(\d{9,10})\b", text))
    if consts:  # findViewById(ID_X) of a constant ID_X = 906559765 reads as the number
        text = re.sub(r"(findViewById\s*(?:<[\w.]+>)?\s*\(\s*)(%s)(?=\s*\))" % "|".join(consts),
                      lambda m: m.group(1) + consts[m.group(2)].rjust(len(m.group(2))), text)
    out = []
    for m in LOOKUP.finditer(text):
        cast = next((c for c in (m.group(1), m.group(3), m.group(6)) if c and c != "View"), "View")
        before = text[text.rfind("\n", 0, m.start()) + 1:m.start()]
        if not before.strip() and text[:m.start()].rstrip().endswith("="):  # `ImageView v =` on the line above
            before = text[text[:m.start()].rstrip().rfind("\n") + 1:m.start()].replace("\n", " ")
        if not cast or cast == "View":
            d = re.search(r"(?:([\w.]+)\s+(\w+)|(?:val|var)\s+(\w+)\s*:\s*([\w.?]+)|(\w+))\s*=\s*$", before.strip() + " ")
            d = re.search(r"(?:([\w.]+)\s+(\w+)|(?:val|var)\s+(\w+)\s*:\s*([\w.]+)\??|(?:this\.)?(\w+))\s*=\s*$", before)
            if d and d.group(1) and d.group(1) not in ("return", "final", "new"):
                cast = d.group(1)
            elif d and d.group(4):
                cast = d.group(4)
            elif d and d.group(5):
                f = re.search(r"(?:([\w.]*\w)[ \t]+%s\s*[;=]|(?:val|var)\s+%s\s*:\s*([\w.]+))" % (d.group(5), d.group(5)), text)
                if f:
                    cast = f.group(1) or f.group(2)
        ident = m.group(4)
        if ident.startswith("R."):  # a view id by name (written @+id/name: the app's id where it stands)
            v = ident[5:]
        else:
            v = int(ident)
        view = resolve(cast, text, path) if cast and cast != "View" else None
        recv = (m.group(2) or "").split(".")[-1]
        # the variable this lookup is stored in, for lookups made inside it
        store = re.search(r"(\w+)\s*(?::\s*[\w.?<>]+)?\s*=\s*(?:\([\w.]+\)\s*)?$", before)
        if view is None and store and store.group(1) not in ("view", "it", "v"):
            view = used_as(store.group(1), text)
        out.append((text.count("\n", 0, m.start()) + 1, recv, v, view, store.group(1) if store else None))
    return out


USES = (("ViewGroup", "addView|removeAllViews|getChildCount|getChildAt|removeView"),
        ("TextView", "setText|setTextColor|setTextSize|getText|setTypeface"),
        ("ImageView", "setImageResource|setImageDrawable|setImageBitmap|setScaleType"))


def used_as(var, text):
    """The view class that a variable holding an uncast lookup is used as (its method calls), or None."""
    for cls, calls in USES:
        if re.search(r"\b%s\s*[?!]*\.\s*(?:%s)\s*\(" % (var, calls), text):
            return cls
    return None


def methods(text):
    """-> [(first line, last line)] of each method body (Java or Kotlin), by brace matching."""
    spans = []
    head = re.compile(r"(?:\bfun\s+[\w.<>]+\s*\(|\b[\w<>\[\]]+\s+\w+\s*\()[^;{}]*\)\s*(?::\s*[\w.<>?]+\s*)?"
                      r"(?:throws\s+[\w., ]+)?\{")
    for m in head.finditer(text):
        if re.match(r"(?:if|for|while|switch|catch|synchronized|when|else|return|new|throw|do|try)\b", text[m.start():]):
            continue
        depth, i = 0, m.end() - 1
        while i < len(text):
            if text[i] == "{":
                depth += 1
            elif text[i] == "}":
                depth -= 1
                if depth == 0:
                    break
            i += 1
        spans.append((text.count("\n", 0, m.start()) + 1, text.count("\n", 0, i) + 1))
    return spans


def kind_of(ident):
    return "id" if isinstance(ident, str) else type_name(ident)


def statement(lines, line):
    """The line, with the lines before it that its statement starts on (an inflate split over lines)."""
    first = line - 1
    while first > 0 and line - first < 4 and (re.search(r"[(,=]\s*$", lines[first - 1])
                                              or re.match(r"\s*[.?]", lines[first])):
        first -= 1
    return " ".join(l.strip() for l in lines[first:line])


def params_cast(var, text, method, stmt, path):
    """The group class whose LayoutParams the code casts a looked-up view's params to (its parent's
    class in the layout), in the lookup's method for a local variable, else in the file, and whether
    it adds rules to them (placing the view among its siblings); or None."""
    local = re.search(r"(?:\b[\w.<>]+\s+|\b(?:val|var)\s+)%s\s*(?::[^=]*)?=" % var, stmt)
    code = re.sub(r"\s*\n\s*", " ", method if local else text)
    m = re.search(r"(?:(\w+)\s*(?::[^=]*)?=\s*)?(?:\(\s*(\w+)\.LayoutParams\s*\)\s*\(?\s*(?:this\.)?%s\s*\)?\s*[?!]*\.\s*"
                  r"(?:getLayoutParams\(\)|layoutParams\b)|\b%s\s*[?!]*\.\s*layoutParams\s*\)?\s*as\s+(\w+)\.LayoutParams\b)" % (var, var), code)
    cls = m and resolve(m.group(2) or m.group(3), text, path)
    if not cls or cls.split(".")[-1] == "ViewGroup" or not is_a(cls, "ViewGroup"):
        return None
    rules = re.match(r"\s*\)?\s*\.\s*addRule\(", code[m.end():]) or m.group(1) and re.search(
        r"\b%s\s*[?!]*\.\s*addRule\(" % m.group(1), code)
    return cls, bool(rules)


def layout_drafts(found, named=False):
    """-> {layout number: (root class, {id: (class, parent id)})}"""
    sites = collections.defaultdict(list)  # file -> [(line, number, variable, merge)]
    roots = {}  # layout -> the class its inflating code casts it to
    for v, uses in found.items():
        if type_name(v) != "layout":
            continue
        for path, line, call in uses:
            text = open(os.path.join(ROOT, path), encoding="utf-8", errors="replace").read().split("\n")
            src = statement(text, line)
            var = re.search(r"(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*(?:\([\w.]+\)\s*)?[^=]*%d" % v, src)
            merge = re.search(r"%d\s*,\s*this\s*(,\s*true\s*)?\)" % v, src) is not None
            sites[path].append((line, v, var.group(1) if var else None, merge))
            cast = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*(?:\(Object\)\s*)?[\w.()]*inflate\(\s*(?:[\w.()]+,\s*)?%d\b|"
                             r"inflate\(\s*(?:[\w.()]+,\s*)?%d\b[^;]*?\)\s*as\??\s+([\w.]+)" % (v, v), src)
            if cast and not re.search(r"%d\s*,[^;]*,\s*true\s*\)" % v, src):
                roots[v] = resolve(cast.group(1) or cast.group(2), "\n".join(text), path) or roots.get(v, "FrameLayout")
    if named:  # also the layouts that every file inflates by name (for --check)
        for path in glob.glob(os.path.join(ROOT, "src/main/java/**/*.*"), recursive=True):
            if re.search(r"R\.layout\.\w+", open(path, encoding="utf-8", errors="replace").read()):
                sites.setdefault(os.path.relpath(path, ROOT), [])
    # layouts inflated by name in the same files: their lookups are theirs, not a numbered layout's
    for path, here in sites.items():
        text = open(os.path.join(ROOT, path), encoding="utf-8", errors="replace").read().split("\n")
        for i, src in enumerate(text):
            for m in re.finditer(r"(?:inflate|setContentView)\s*\([^;]*?\bR\.layout\.(\w+)", src):
                var = re.search(r"(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*(?:\([\w.]+\)\s*)?[^=]*R\.layout\.%s\b" % m.group(1), src)
                here.append((i + 1, "R.layout." + m.group(1), var.group(1) if var else None, False))
    drafts = collections.defaultdict(lambda: ["LinearLayout", {}])
    drafts.update({v: ["LinearLayout", {}] for v in found if type_name(v) == "layout"})
    framed = set()  # layouts whose code gives views FrameLayout.LayoutParams: their groups stay FrameLayouts
    wants = collections.defaultdict(dict)  # layout -> {id: the group class its code casts the view's LayoutParams to}
    for path, here in sites.items():
        found_ids = lookups(path)
        stored = {}
        for line, recv, ident, view, store in found_ids:
            if store:
                stored.setdefault(store, ident)
        text = open(os.path.join(ROOT, path), encoding="utf-8", errors="replace").read()
        spans = methods(text)

        def body(at):  # the innermost method around line at
            inner = [sp for sp in spans if sp[0] <= at <= sp[1]]
            return min(inner, key=lambda sp: sp[1] - sp[0]) if inner else (0, 1 << 30)
        lines = text.split("\n")

        def scope(st):  # the code from an inflate to the end of its method: where its view is handed on
            return "\n".join(lines[st[0] - 1:body(st[0])[1]])
        def local(st):  # an inflate whose view goes to a variable of its method: no other method sees it
            return st[2] is not None and re.search(r"(?:\b[\w.<>]+\s+|\b(?:val|var)\s+)%s\s*(?::[^=]*)?=" % st[2],
                                                   statement(lines, st[0])) is not None and "this." not in statement(lines, st[0])
        # a site whose view becomes the page (setContentView, or inflated into a custom view itself)
        content = {st for st in here if re.search(r"setContentView\s*\(\s*%s|%s\s*,\s*this\b" % ((re.escape(str(st[1])),) * 2),
                                                   lines[st[0] - 1]) or st[2] and re.search(
            r"setContentView\s*\(\s*%s\s*\)" % st[2], text)}
        # a site whose view is handed to a holder class of this file: the lookups in that class
        holders = {}
        for st in here:
            if not st[2]:
                continue
            for m in re.finditer(r"\b(?:new\s+)?([A-Z]\w*)\s*\(\s*%s\s*[,)]" % st[2], scope(st)):
                c = re.search(r"\bclass\s+%s\b[^{]*\{" % m.group(1), text)
                if c:
                    first = text.count("\n", 0, c.start()) + 1
                    depth, i = 0, c.end() - 1
                    while i < len(text):
                        depth += {"{": 1, "}": -1}.get(text[i], 0)
                        if depth == 0:
                            break
                        i += 1
                    holders[st] = range(first, text.count("\n", 0, i) + 2)
        framed.update(st[1] for st in here if "FrameLayout.LayoutParams" in scope(st) + "\n".join(
            lines[h - 1] for h in holders.get(st, ()) if h <= len(lines)))
        # a site whose method returns its view: the variables that take that method's result
        returned = collections.defaultdict(set)
        for st in here:
            if st[2] and re.search(r"\breturn\s+%s\b" % st[2], scope(st)):
                name = re.search(r"(\w+)\s*\([^()]*\)[^(){};]*\{?\s*$", lines[max(0, body(st[0])[0] - 1)])
                if name:
                    for m in re.finditer(r"(\w+)\s*=\s*(?:this\.)?%s\s*\(" % name.group(1), text):
                        returned[m.group(1)].add((st, text.count("\n", 0, m.start()) + 1))
        # a fragment's own view (inflated in onCreateView): the lookups on its view in other methods
        page = {st for st in here if re.search(r"\bonCreateView\s*\(", lines[max(0, body(st[0])[0] - 1)])}
        generic = {"view", "rootView", "itemView", "convertView", "v", "root", "contentView", "it", "parent", "container"}
        for line, recv, ident, view, store in found_ids:
            if kind_of(ident).rstrip("23") not in ("id",) and kind_of(ident) != "string":
                continue
            def before(s):  # a lookup made in the inflate's method before it: of the view it goes into
                return body(s[0]) == body(line) and line < s[0]
            # the inflate in whose method the lookup is made; else one whose variable it uses
            # (a variable of a common name only inside that method); else the file's only one
            target = [s for s in here if body(s[0])[0] <= line <= body(s[0])[1] and (s[0] <= line or s[2] == recv)]
            target = [s for s in target if s[2] == recv] or target or [
                s for s in here if s[2] and s[2] == recv and s[2] not in generic] or sorted(st for st, at in returned.get(recv, ()) if recv not in generic or
                                          body(at)[0] <= line <= body(at)[1]) or [
                s for s in here if line in holders.get(s, ())] or [
                s for s in here if recv in stored and recv not in generic and stored[recv] in drafts[s[1]][1]] or (
                [s for s in here if s in content] if recv in ("", "this") else []) or (
                [s for s in here if s in page] if recv in generic | {"mRootView", "getView()"} else []) or (
                [s for s in here if not local(s) and not before(s)] if len({s[1] for s in here}) == 1
                 and recv not in stored else []) or [
                s for s in here if abs(s[0] - line) < 40 and not local(s) and not before(s) and recv not in stored]
            if not target:
                continue
            target.sort(key=lambda s: (s[0] > line, abs(s[0] - line)))
            # inflates of one variable in one method (if/else) all take the lookups made on it
            lays = {s[1] for s in target if s[2] and s[2] == recv and body(s[0]) == body(target[0][0])} or {target[0][1]}
            parent = stored.get(recv) if recv and stored.get(recv) != ident else None
            if recv in generic:  # a common name holds a looked-up view only in the method that stores it
                parent = next((i for at, r, i, _, st in found_ids if st == recv and i != ident
                               and body(at) == body(line) and at < line), None)
            if "FrameLayout.LayoutParams" in "\n".join(lines[max(0, body(line)[0] - 1):body(line)[1]]):
                framed.update(lays)
            group = store and store not in generic and params_cast(store, text, "\n".join(
                lines[max(0, body(line)[0] - 1):body(line)[1]]), statement(lines, line), path)
            for lay in lays:
                if group:
                    wants[lay][ident] = group
                ids = drafts[lay][1]
                old = ids.get(ident)
                if old is None or (old[0] is None and view) or (old[1] is None and parent):
                    ids[ident] = (view or (old and old[0]), parent if parent is not None else (old and old[1]))
        # a site whose view is handed to a holder class of another file: that file's lookups
        for st in here:
            if not st[2]:
                continue
            classes = [m.group(1) for m in re.finditer(r"\b(?:new\s+)?([A-Z]\w*)\s*\(\s*%s\s*[,)]" % st[2], scope(st))]
            # or handed to a method of an object (holder.attachView(view)): the class that object
            # was last made of before the inflate, or is declared as
            for m in re.finditer(r"\b(\w+)\s*\)?\s*[?!]*\.\s*\w+\s*\(\s*%s\s*[,)]" % st[2], scope(st)):
                made = [c.group(1) for c in re.finditer(r"\b%s\s*=\s*(?:new\s+)?([A-Z]\w*)\s*\(" % m.group(1),
                                                       "\n".join(lines[:st[0]]))]
                decl = re.search(r"\b([A-Z]\w*)(?:<[^>]*>)?\s+%s\s*[;=]|\b(?:val|var)\s+%s\s*:\s*([A-Z]\w*)" % (
                    m.group(1), m.group(1)), text)
                classes += made[-1:] or ([decl.group(1) or decl.group(2)] if decl else [])
            for cls in classes:
                if re.search(r"\bclass\s+%s\b" % cls, text) or cls in WIDGETS or cls in ("View", "String"):
                    continue
                for other in glob.glob(os.path.join(ROOT, "src/main/java/**/%s.*" % cls), recursive=True):
                    rel = os.path.relpath(other, ROOT)
                    if rel in sites:
                        continue
                    if "FrameLayout.LayoutParams" in open(other, encoding="utf-8", errors="replace").read():
                        framed.add(st[1])
                    for line, recv, ident, view, store in lookups(rel):
                        if kind_of(ident).startswith("id"):
                            ids = drafts[st[1]][1]
                            if ident not in ids or ids[ident][0] is None:
                                ids[ident] = (view, None)
    # a view that code of the build elsewhere casts to a subclass of the draft's class takes that
    # subclass, when every cast of that id fits it (an id that two screens cast apart keeps its own)
    out = set(open(os.path.join(ROOT, "build/excludes.txt")).read().split())
    casts = collections.defaultdict(set)
    for path in glob.glob(os.path.join(ROOT, "src/main/java/**/*.*"), recursive=True):
        if os.path.relpath(path, os.path.join(ROOT, "src/main/java")) not in out:
            for _, _, ident, view, _ in lookups(os.path.relpath(path, ROOT)):
                if view:
                    casts[ident].add(view)
    for v, (root, ids) in drafts.items():
        holders = {p for _, p in ids.values()}
        for ident, (view, parent) in list(ids.items()):
            for c in casts.get(ident, ()) if ident not in holders else ():
                if (not view or is_a(c, view)) and all(is_a(c, o) is not False for o in casts[ident]):
                    view = c
            ids[ident] = (view, parent)
    for v in framed:
        drafts[v][0] = "FrameLayout"
    for v, root in roots.items():
        drafts[v][0] = root
    # a view whose LayoutParams the code casts to a group's sits in a group of that class: the
    # looked-up view holding it, else the layout's one looked-up view of that class (unless the code
    # places it by rules among its siblings), else the root
    for v, wanted in wants.items():
        root, ids = drafts[v]
        top = {wanted[i][0] for i in wanted if ids[i][1] not in ids or ids[i][1] == i}
        for ident, (cls, rules) in sorted(wanted.items(), key=lambda kv: str(kv[0])):
            view, parent = ids[ident]
            homes = [i for i, (c, p) in ids.items() if i != ident and p != ident and c and is_a(c, cls)]
            if parent in ids and parent != ident:
                if not ids[parent][0] or is_a(cls, ids[parent][0]):
                    ids[parent] = (cls, ids[parent][1])
            elif len(homes) == 1 and not rules:
                ids[ident] = (view, homes[0])
            elif top == {cls} and (is_a(cls, roots[v]) if v in roots else v not in framed or cls == root):
                drafts[v][0] = cls
    # <merge> only where every inflate attaches to the inflating view
    for v in drafts:
        ways = [m for here in sites.values() for _, n, _, m in here if n == v]
        if ways and all(ways):
            drafts[v][0] = "merge"
    return {v: d for v, d in drafts.items() if named or isinstance(v, int)}


def write_layout(v, root, ids, where=""):
    """A layout file of draft (root, ids); a looked-up view that holds others is a vertical
    LinearLayout (a FrameLayout in a layout whose root is one) unless the code casts it to a group."""
    pid = v >> 24
    kids = collections.defaultdict(list)
    for ident, (view, parent) in sorted(ids.items(), key=lambda kv: str(kv[0])):
        if parent not in ids or parent == ident:
            parent = None
        kids[parent].append(ident)
    # break cycles: a view whose chain of parents returns to itself goes to the root
    for ident in list(ids):
        seen, p = set(), ids[ident][1]
        while p in ids and p not in seen:
            seen.add(p)
            p = ids[p][1]
        if p in seen:
            for lst in kids.values():
                if ident in lst:
                    lst.remove(ident)
            kids[None].append(ident)

    def ref(ident):
        if isinstance(ident, str):
            return "@+id/" + ident
        t = type_name(ident)
        return "@%s/r%d" % ("string" if t == "string" else t, ident)

    def tag(ident, depth, below=None):
        view, _ = ids[ident]
        pad = "    " * depth
        inner = kids.get(ident, [])
        if inner and (not view or view in ("View", "TextView", "ImageView")):
            view = "FrameLayout" if root == "FrameLayout" else "LinearLayout"
        view = GROUPS.get(view, view or "View")
        size = ('android:layout_width="wrap_content"\n%s    android:layout_height="wrap_content"' % pad)
        if view == "LinearLayout" and inner:
            size += '\n%s    android:orientation="vertical"' % pad
        if view == "ViewStub":
            view = "FrameLayout"
        if below is not None:
            size += '\n%s    android:layout_below="%s"' % (pad, ref(below).replace("@+", "@"))
        head = '%s<%s\n%s    android:id="%s"\n%s    %s' % (pad, view, pad, ref(ident), pad, size)
        if not inner:
            return head + " />\n"
        return head + ">\n" + "".join(stack(inner, depth + 1, view)) + "%s</%s>\n" % (pad, view)

    def stack(inner, depth, group):  # a RelativeLayout's children each go below the one before
        return [tag(k, depth, inner[n - 1] if n and group == "RelativeLayout" else None) for n, k in enumerate(inner)]

    lines = stack(kids[None], 1, root)
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    if root == "merge" and lines:
        text = "<merge %s>\n%s</merge>\n" % (ns, "".join(lines))
    elif root in ("View", "TextView", "ImageView") or not lines:  # a single view: nothing inside
        text = ('<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n'
                % ("FrameLayout" if root in ("View", "merge") else root, ns))
    else:
        text = ('<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content"%s>\n'
                '%s</%s>\n' % (root, ns, '\n    android:orientation="vertical"' * (root == "LinearLayout"), "".join(lines), root))
    path = os.path.join(ROOT, DIRS[pid], "layout", "r%d.xml" % v)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- %s, drafted by build/numbers.py -->\n%s'
                % (where, text))


# Which android view classes each class extends (for the casts a layout must satisfy).
SUPER = {"FrameLayout": "ViewGroup", "LinearLayout": "ViewGroup", "RelativeLayout": "ViewGroup",
         "ScrollView": "FrameLayout", "HorizontalScrollView": "FrameLayout", "ViewAnimator": "FrameLayout",
         "ViewFlipper": "ViewAnimator", "ViewSwitcher": "ViewAnimator", "TextSwitcher": "ViewSwitcher",
         "ImageSwitcher": "ViewSwitcher", "RadioGroup": "LinearLayout", "TableLayout": "LinearLayout",
         "ListView": "AbsListView", "GridView": "AbsListView", "AbsListView": "AdapterView",
         "AdapterView": "ViewGroup", "Button": "TextView", "EditText": "TextView", "CheckBox": "Button",
         "RadioButton": "Button", "Switch": "Button", "CheckedTextView": "TextView", "ImageButton": "ImageView",
         "ViewGroup": "View", "TextView": "View", "ImageView": "View", "ProgressBar": "View",
         "SeekBar": "ProgressBar", "RatingBar": "ProgressBar", "Space": "View", "TextureView": "View",
         "SurfaceView": "View", "ViewStub": "View", "Toolbar": "ViewGroup"}


def superclass(name, cache={}):
    """The class that a view class of the project or of stubs/ extends (its file's header), or None."""
    if name not in cache:
        cache[name] = None
        rel = name.replace(".", "/")
        for base in ("src/main/java", "stubs"):
            for path in glob.glob(os.path.join(ROOT, base, rel + ".*")):
                text = open(path, encoding="utf-8", errors="replace").read()
                m = re.search(r"\bclass\s+%s\b[^{]*?(?:\bextends\s+([\w.]+)|\)\s*:\s*([\w.]+)\s*\()" % name.split(".")[-1], text)
                if m:
                    cache[name] = resolve(m.group(1) or m.group(2), text, os.path.relpath(path, ROOT)) or (
                        m.group(1) or m.group(2))
    return cache[name]


def is_a(actual, wanted):
    """Whether a layout's view class satisfies a cast (None when a class's parents are unknown)."""
    a, w = actual, wanted.split(".")[-1]
    for _ in range(12):
        if a.split(".")[-1] == w:
            return True
        if a.split(".")[-1] in SUPER:
            a = SUPER[a.split(".")[-1]]
        elif "." in a and superclass(a):
            a = superclass(a)
        else:
            return None if "." in a else False
    return False


def check_layouts(found):
    """Each layout inflated by number against its draft: the views its code looks up that it lacks,
    holds as another class, or holds outside the view the code finds them in; the views that a
    method looks up by name in a layout of src/main/res it inflated; then the view ids looked up
    by number that no layout holds."""
    bad = 0
    placed = set()
    for p in glob.glob(os.path.join(ROOT, "src/main/res*/layout*/*.xml")):
        placed.update(re.findall(r'android:id="@\+?\w+/(\w+)"', open(p, encoding="utf-8").read()))

    def held(ident):
        return (ident if isinstance(ident, str) else "r%d" % ident) in placed
    for v, (root, ids) in sorted(layout_drafts(found, True).items(), key=lambda kv: str(kv[0])):
        if isinstance(v, str):  # a layout of src/main/res: only its numbered views and the casts
            path = os.path.join(ROOT, DIRS[0x7f], "layout", v.split(".")[-1] + ".xml")
            ids = {i: d for i, d in ids.items() if isinstance(i, int) or d[0]}
        else:
            path = os.path.join(ROOT, DIRS[v >> 24], "layout", "r%d.xml" % v)
        if not os.path.exists(path):
            continue
        tree = ET.parse(path).getroot()
        if root in ("View", "TextView", "ImageView"):
            continue  # a single view: the lookups near its inflate are of another view
        where, parents = {}, {}
        for parent in tree.iter():
            for child in parent:
                parents[child] = parent
        for e in tree.iter():
            i = e.get("{http://schemas.android.com/apk/res/android}id")
            if i:
                name = i.split("/")[-1]
                where[int(name[1:]) if re.match(r"r\d+$", name) else name] = e
        notes = []
        for ident, (view, parent) in sorted(ids.items(), key=lambda kv: str(kv[0])):
            e = where.get(ident)
            if e is None and "merge" in (root, tree.tag) and held(ident):
                continue  # a merge's lookups are made on the view it goes into, which may hold them
            if e is None:
                if isinstance(v, int) or isinstance(ident, int):
                    notes.append("lacks %s%s" % (ident, " (%s)" % view if view else ""))
                continue
            if view and is_a(e.tag, view) is False:
                notes.append("%s is %s, the code casts it to %s" % (ident, e.tag, view))
            if parent in where and parent != ident:
                p = parents.get(e)
                while p is not None and p is not where[parent]:
                    p = parents.get(p)
                if p is None:
                    notes.append("%s is not inside %s" % (ident, parent))
        if notes:
            bad += 1
            print("%s (%s): %s" % (v if isinstance(v, str) else "r%d" % v, os.path.relpath(path, ROOT), "; ".join(notes)))
    # a view id that code in the build casts: a layout that holds it as a class the cast refuses
    # (an id that two screens use for two classes shows here too: a layout of the other screen)
    tags, clash = collections.defaultdict(set), 0
    for p in glob.glob(os.path.join(ROOT, "src/main/res*/layout*/*.xml")):
        for e in ET.parse(p).getroot().iter():
            i = e.get("{http://schemas.android.com/apk/res/android}id")
            if i:
                name = i.split("/")[-1]
                tags[int(name[1:]) if re.match(r"r\d+$", name) else name].add((os.path.basename(p), e.tag))
    out = set(open(os.path.join(ROOT, "build/excludes.txt")).read().split())
    for path in sorted(glob.glob(os.path.join(ROOT, "src/main/java/**/*.*"), recursive=True)):
        if os.path.relpath(path, os.path.join(ROOT, "src/main/java")) in out:
            continue  # only the files in the build
        for line, recv, ident, view, store in lookups(os.path.relpath(path, ROOT)):
            wrong = [(lay, t) for lay, t in tags.get(ident, ()) if view and is_a(t, view) is False]
            if wrong:
                clash += 1
                print("%s:%d casts %s to %s; held as %s" % (os.path.basename(path), line, ident, view,
                                                            ", ".join("%s in %s" % w[::-1] for w in sorted(wrong))))
    # the views that a method looks up by name in a layout of src/main/res it inflated
    def named_ids(name):
        path = os.path.join(ROOT, DIRS[0x7f], "layout", name + ".xml")
        text = open(path, encoding="utf-8").read() if os.path.exists(path) else ""
        return set(re.findall(r'android:id="@\+?id/(\w+)"', text)).union(
            *(named_ids(i) for i in re.findall(r'layout="@layout/(\w+)"', text)))
    for path in sorted(glob.glob(os.path.join(ROOT, "src/main/java/**/*.*"), recursive=True)):
        text = open(path, encoding="utf-8", errors="replace").read()
        if os.path.relpath(path, os.path.join(ROOT, "src/main/java")) in out or "R.layout." not in text:
            continue
        lines, spans = text.split("\n"), methods(text)
        for m in re.finditer(r"(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*(?:\([\w.]+\)\s*)?[^;=\n]*\binflate\s*\([^;\n]*?\bR\.layout\.(\w+)", text):
            at = text.count("\n", 0, m.start()) + 1
            body = "\n".join(lines[at - 1:min([e for b, e in spans if b <= at <= e] or [at])])
            body = body.split(".addView(")[0]  # the views added into it are not the layout's
            for f in re.finditer(r"\b%s\s*[?!]*\.\s*findViewById\s*(?:<[\w.?]+>)?\s*\(\s*R\.id\.(\w+)" % m.group(1), body):
                if f.group(1) not in named_ids(m.group(2)):
                    bad += 1
                    print("%s:%d looks up %s in R.layout.%s, which lacks it" % (
                        os.path.basename(path), at + body.count("\n", 0, f.start()), f.group(1), m.group(2)))
    loose = sorted(v for v, uses in found.items() if "r%d" % v not in placed and type_name(v).startswith("id")
                   and any(c == "findViewById" for _, _, c in uses) and not any(c == "setId" for _, _, c in uses))
    print("%d layouts lack views; %d casts refuse a layout's view; %d view ids looked up by number are in no layout:" % (bad, clash, len(loose)))
    for v in loose:
        print("  r%d  %s" % (v, ", ".join("%s:%d" % (os.path.basename(p), l) for p, l, _ in found[v][:3])))


def draft_layouts(found, again=False):
    """Writes the drafts of missing layouts (again: also rewrites those still marked as drafts)."""
    for v, (root, ids) in sorted(layout_drafts(found).items()):
        have, _ = defined(v >> 24)
        path = os.path.join(ROOT, DIRS[v >> 24], "layout", "r%d.xml" % v)
        if ("layout", "r%d" % v) not in have or again and "drafted by build/numbers.py" in open(path).read():
            files = sorted({os.path.splitext(os.path.basename(p))[0] for p, _, _ in found[v]})
            write_layout(v, root, ids, "Inflated by " + ", ".join(files))


if __name__ == "__main__":
    os.chdir(ROOT)
    found = scan()
    if "--draft" in sys.argv:
        draft(found, int(sys.argv[sys.argv.index("--draft") + 1]))
        sys.exit(0)
    print("%d numbers in %d uses" % (len(found), sum(map(len, found.values()))))
    bad = check(found)
    if "--layouts" in sys.argv or "--redraft" in sys.argv:
        draft_layouts(found, "--redraft" in sys.argv)
    if "--check" in sys.argv:
        check_layouts(found)
    if "--write" in sys.argv:
        write(found)
    print("%d missing" % missing(found))
    sys.exit(1 if bad else 0)
