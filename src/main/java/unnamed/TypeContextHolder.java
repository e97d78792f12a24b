/*
 * Backs many unrelated roles with one class: the constructor that runs sets `kind` and fills the
 * two untyped slots `primary` and `secondary`, and each method casts those slots to the types its
 * own role expects. One group of methods collects device and Knox version details into two
 * index-aligned lists of labels and values for the info activity. The largest group resolves,
 * compares and rewrites Kotlin-style types and rebuilds annotations and constant values from
 * protobuf-style messages. The rest support Android widgets (seek bar drawables, emoji-aware edit
 * text, action modes, click scaling, font callbacks), an int slot table, id assignment and
 * extension-field writing. A caller must only invoke methods that belong to the role its
 * constructor set up; any other call fails with ClassCastException or NullPointerException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SemSystemProperties;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.SemPersonaManager;
import com.samsung.android.knox.ddar.DualDARPolicy;
import com.samsung.android.knox.hdm.HdmManager;

import io.mesalabs.knoxpatch.ui.activity.InfoActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;

public class TypeContextHolder implements AnnotationLoading, ConstantLoading, OffsetListener, GlyphCallback,
        ClassDataLookup, NameTable, TypeOperations, TypeCheckerOperations {
    /**
     * Order matters: applyStyleAttributes reads index 0 as the indeterminate drawable and index 1
     * as the progress drawable, so reordering this array swaps the two.
     */
    public static final int[] drawableAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Meaning depends on the constructor used, for example a label list, an int slot array, a
     * module, a string table or a widget; methods cast it without checking.
     */
    public Object primary;
    /**
     * Second role-specific slot, often the partner of `primary` (value list, helper, cache,
     * current map entry); some methods overwrite it as a lazily filled cache.
     */
    public Object secondary;

    /**
     * Builds one row per entry, with labels going into `primary` and values into `secondary` at
     * the same index. Rows are the platform edition, the Android release, the build number, the
     * Knox details and the support flags. Any throwable, including checked reflection errors, is
     * rethrown unchecked by rethrow.
     */
    public TypeContextHolder(InfoActivity infoActivity) {
        try {
            this.kind = 15;
            ArrayList labels = new ArrayList<>();
            this.primary = labels;
            ArrayList values = new ArrayList<>();
            this.secondary = values;
            String string = SemFloatingFeature.getInstance()
                    .getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_SEP_CATEGORY");
            // Calls to getClass() on values such as this one only force a NullPointerException
            // when the value is null; the returned Class is ignored.
            string.getClass();
            // Treats the device as the lite edition when the floating-feature category is either
            // lite value or when the package manager reports the lite system feature.
            boolean isLite = string.equals("sep_lite") || string.equals("sep_lite_new")
                    || infoActivity.getPackageManager()
                    .hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
            // Label resource depends on isLite, and the value added next is the release name, so
            // the first row pairs the edition label with its version.
            labels.add(infoActivity.getString(isLite ? 2131820732 : 2131820731));
            values.add(SepVersionInfo.getReleaseName());
            labels.add(infoActivity.getString(2131820572));
            String release = Build.VERSION.RELEASE;
            release.getClass();
            values.add(release);
            labels.add(infoActivity.getString(2131820584));
            String buildId = SemSystemProperties.get("ro.build.id", "");
            buildId.getClass();
            // Joins the build id and the incremental version with a dot. For example, id "ABC1"
            // and incremental "X9" give "ABC1.X9", while a blank id gives just "X9".
            String buildNumber = (!TextUtil.isBlank(buildId) ? buildId.concat(".") : "") + Build.VERSION.INCREMENTAL;
            // Falls back to Build.DISPLAY only when the concatenation is blank, which needs both
            // the id and the incremental value to be blank.
            if (TextUtil.isBlank(buildNumber)) {
                buildNumber = Build.DISPLAY;
                buildNumber.getClass();
            }
            values.add(buildNumber);
            labels.add(infoActivity.getString(2131820625));
            boolean supported;
            // Below SDK 35 the container version must be at least 2.2.0 to show Knox details; from
            // SDK 35 on, support is assumed without asking.
            if (Build.VERSION.SDK_INT < 35) {
                SemPersonaManager.KnoxContainerVersion containerVersion = SemPersonaManager.getKnoxContainerVersion();
                containerVersion.getClass();
                supported = containerVersion
                        .compareTo(SemPersonaManager.KnoxContainerVersion.KNOX_CONTAINER_VERSION_2_2_0) >= 0;
            } else {
                supported = true;
            }
            String knoxInfo;
            if (supported) {
                String sdkPrefix = infoActivity.getString(2131820620) + " ";
                int versionCode = SepVersionInfo.getVersionCode();
                KnoxSdkVersion sdkVersion;
                // Maps the Knox enterprise API level to a named SDK version. For example, level 33
                // gives 3.7. A version code of -1 forces -1 here, which, like any level outside
                // 13..40, falls to the 2.1 default.
                switch (versionCode != -1 ? EnterpriseDeviceManager.getAPILevel() : -1) {
                    case 13:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_2;
                        break;
                    case 14:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_3;
                        break;
                    case 15:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_4;
                        break;
                    case 16:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_4_1;
                        break;
                    case 17:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_5;
                        break;
                    case 18:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_5_1;
                        break;
                    case 19:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_6;
                        break;
                    case 20:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_7;
                        break;
                    case 21:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_7_1;
                        break;
                    case 22:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_8;
                        break;
                    case 23:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_9;
                        break;
                    case 24:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_0;
                        break;
                    case 25:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_1;
                        break;
                    case 26:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_2;
                        break;
                    case 27:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_2_1;
                        break;
                    case 28:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_3;
                        break;
                    case 29:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_4;
                        break;
                    case 30:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_4_1;
                        break;
                    case 31:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_5;
                        break;
                    case 32:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_6;
                        break;
                    case 33:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_7;
                        break;
                    case 34:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_7_1;
                        break;
                    case 35:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_8;
                        break;
                    case 36:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_9;
                        break;
                    case 37:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_10;
                        break;
                    case 38:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_11;
                        break;
                    case 39:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_12;
                        break;
                    case 40:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_3_13;
                        break;
                    default:
                        sdkVersion = KnoxSdkVersion.KNOX_ENTERPRISE_SDK_VERSION_2_1;
                        break;
                }
                String versionLabel = sdkVersion.label;
                String withVersion = sdkPrefix + versionLabel;
                String apiLevelLabel = infoActivity.getString(2131820621);
                String withApiLabel = withVersion + "\n" + apiLevelLabel + " ";
                // Recomputes the same API level, with the same -1 guard, for the raw number line.
                // A level of 33 ends up as "<sdk label> 3.7\n<api label> 33".
                int apiLevel = SepVersionInfo.getVersionCode() != -1 ? EnterpriseDeviceManager.getAPILevel() : -1;
                knoxInfo = "" + withApiLabel + apiLevel;
                // The package looked up here is optional. If it is missing, NameNotFoundException
                // is swallowed and knoxInfo keeps only the SDK and API lines.
                try {
                    PackageInfo packageInfo = infoActivity.getPackageManager()
                            .getPackageInfo("com.samsung.android.app.kfa", 128);
                    packageInfo.getClass();
                    String versionName = packageInfo.versionName;
                    if (versionName != null) {
                        String kfaLabel = infoActivity.getString(2131820624);
                        knoxInfo = knoxInfo + "\n" + kfaLabel + " ";
                        // Drops the last three characters of versionName, so "5.0.10" is shown as
                        // "5.0". A name shorter than three characters throws
                        // StringIndexOutOfBoundsException, which escapes through the outer catch.
                        String shortVersion = versionName.substring(0, versionName.length() - 3);
                        knoxInfo = knoxInfo + shortVersion;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Adds a labelled DualDAR line only when the policy reports a non-null version.
                String dualDARVersion = DualDARPolicy.getDualDARVersion();
                if (dualDARVersion != null) {
                    String darLabel = infoActivity.getString(2131820622);
                    knoxInfo = String.valueOf(knoxInfo + "\n" + darLabel + " ") + dualDARVersion;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // HdmManager is only queried from SDK 30 on; on older releases the HDM line is
                // never added.
                if (sdkInt >= 30) {
                    String hdmVersion = HdmManager.getHdmVersion();
                    if (hdmVersion != null) {
                        String hdmLabel = infoActivity.getString(2131820623);
                        knoxInfo = String.valueOf(knoxInfo + "\n" + hdmLabel + " ") + hdmVersion;
                    }
                }
                // From SDK 35 the mpos package's meta-data is read, and its KNOX_MPOS_VERSION
                // value is appended as a bare line with no label. A missing package, application
                // info, bundle or blank value adds nothing.
                if (sdkInt >= 35) {
                    try {
                        PackageInfo packageInfo = infoActivity.getPackageManager()
                                .getPackageInfo("com.samsung.android.knox.mpos", 128);
                        packageInfo.getClass();
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        BaseBundle metaData;
                        String mposVersion;
                        if (applicationInfo != null && (metaData = applicationInfo.metaData) != null) {
                            mposVersion = metaData.getString("KNOX_MPOS_VERSION");
                        } else {
                            mposVersion = null;
                        }
                        if (mposVersion != null && !TextUtil.isBlank(mposVersion)) {
                            knoxInfo = knoxInfo + "\n" + mposVersion;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            } else {
                // Devices that fail the container-version check get this single word as their Knox
                // value.
                knoxInfo = "Unsupported";
            }
            // Completes the Knox row, pairing this value with the label added just before the
            // supported check.
            values.add(knoxInfo);
            ((ArrayList) this.primary).add(infoActivity.getString(2131820619));
            ArrayList runeValues = (ArrayList) this.secondary;
            ArrayList flags = new ArrayList<>();
            // Reads DarRune static fields only when the version code is at least 140000. Each
            // field whose name starts with KNOX_SUPPORT_ becomes a "NAME = value" line, read with
            // field.get(null).
            if (SepVersionInfo.getVersionCode() >= 140000) {
                for (Field field : (List<Field>) SharedHelpers.fieldsOf("com.samsung.android.knox.dar.DarRune")) {
                    String name = field.getName();
                    name.getClass();
                    if (TextUtil.startsWith(name, "KNOX_SUPPORT_")) {
                        flags.add(field.getName() + " = " + field.get(null));
                    }
                }
            }
            List coreFields = SharedHelpers.fieldsOf("com.samsung.android.rune.CoreRune");
            for (Field field : (List<Field>) coreFields) {
                String name = field.getName();
                name.getClass();
                if (TextUtil.startsWith(name, "KNOX_SUPPORT_")) {
                    // CoreRune fields with the same prefix are added to the same list, so flags
                    // from both classes are mixed before sorting.
                    flags.add(field.getName() + " = " + field.get(null));
                }
            }
            // Sorts only the KNOX_SUPPORT_ lines. The SUPPORT_KNOX lines added after this go in
            // front at index 0 one by one, so they stay unsorted and appear in reverse field
            // order.
            if (flags.size() > 1) {
                Collections.sort(flags);
            }
            for (Field field : (List<Field>) coreFields) {
                String name = field.getName();
                name.getClass();
                if (TextUtil.startsWith(name, "SUPPORT_KNOX")) {
                    flags.add(0, field.getName() + " = " + field.get(null));
                }
            }
            // Passes the lines through a set so identical "NAME = value" strings appear once, then
            // joins them with newlines. An empty result is shown as "Unknown".
            String joined = CollectionHelpers.joinToString(
                    CollectionHelpers.toList(CollectionHelpers.toMutableSet(flags)), "\n", null, null, null, 62);
            runeValues.add(TextUtil.isBlank(joined) ? "Unknown" : joined);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the shared EMPTY instance for an empty list, so callers get no new object for that
     * case.
     */
    public static TypeKind of(List list) {
        if (list.isEmpty()) {
            return TypeKind.EMPTY;
        }
        return new TypeKind(list);
    }

    /**
     * Counts how many rows of width i are filled completely by size items; the trailing partial
     * row does not count. For example, size 5 with i 2 gives 2, and size 7 with i 3 gives 2. With
     * i of 0 every item counts as a row, plus one.
     */
    public static int wrapCount(int size, int i) {
        int column = 0;
        int rows = 0;
        for (int index = 0; index < size; index++) {
            if (++column == i) {
                rows++;
                column = 0;
            } else if (column > i) {
                rows++;
                column = 1;
            }
        }
        return column + 1 > i ? rows + 1 : rows;
    }

    /**
     * Looks up the package fragment for classId in the fragment source held in `primary`. It
     * returns null when no fragment matches; otherwise it asks the deserialization parts in
     * `secondary` for that fragment's class data.
     */
    @Override
    public ClassDataEntry resolveDescriptor(ClassIdentifier classId) {
        classId.getClass();
        PackageFragmentSource fragments = (PackageFragmentSource) this.primary;
        DeserializationParts parts = (DeserializationParts) this.secondary;
        parts.getSettings().flags.getClass();
        PackageFragmentEntry fragment = FragmentLookup.findFragment(fragments, classId, LookupFilter.ANY);
        if (fragment == null) {
            return null;
        }
        ClassIds.of(fragment.source).equals(classId);
        return parts.findClassData(fragment);
    }

    /**
     * Joins package segments with "/" and class segments with ".". For example, packages [kotlin,
     * collections] and classes [Map, Entry] give "kotlin/collections/Map.Entry", and a name with
     * no packages gives just "Map.Entry".
     */
    @Override
    public String buildQualifiedName(int position) {
        NameTriple segments = buildNameSegments(position);
        List packages = (List) segments.first;
        String className = CollectionHelpers.joinToString((List) segments.second, ".", null, null, null, 62);
        if (packages.isEmpty()) {
            return className;
        }
        return CollectionHelpers.joinToString(packages, "/", null, null, null, 62) + "/" + className;
    }

    @Override
    public SimpleTypeBase getUpperBound(TypeMarker type) {
        return TypeSystemOps.asSimpleType(type);
    }

    @Override
    public NotNullTypeWrapper getAbbreviation(SimpleTypeMarker type) {
        return TypeSystemOps.asNotNullType(type);
    }

    @Override
    public TypeParameterRef getTypeParameter(TypeConstructorMarker constructor, int i) {
        return TypeSystemOps.getParameter(constructor, i);
    }

    @Override
    public boolean isNullableType(SimpleTypeMarker type) {
        type.getClass();
        return TypeSystemOps.isNothingConstructor(TypeSystemOps.typeConstructorOf(type));
    }

    @Override
    public TypeArgumentMarker typeProjectionOf(CapturedTypeConstructorMarker constructor) {
        return TypeSystemOps.projectionOf(constructor);
    }

    /**
     * Resets every slot to -1 but keeps the array length, and drops the position records so later
     * insert or remove calls adjust nothing.
     */
    public void clearSlots() {
        int[] slots = (int[]) this.primary;
        if (slots != null) {
            Arrays.fill(slots, -1);
        }
        this.secondary = null;
    }

    @Override
    public boolean isPrimitiveType(TypeConstructorMarker constructor) {
        return TypeSystemOps.isPrimitiveConstructor(constructor);
    }

    /**
     * Both constructors must be KotlinTypeConstructor, otherwise illegalArgument is raised.
     * Equivalence is then checked in order: the shared sameConstructors test, the
     * ConstructorEquality in `secondary`, and finally the optional matching map in `primary`, read
     * in either direction.
     */
    @Override
    public boolean areEquivalentTypes(TypeConstructorMarker first, TypeConstructorMarker second) {
        first.getClass();
        second.getClass();
        if (!(first instanceof KotlinTypeConstructor) || !(second instanceof KotlinTypeConstructor)) {
            ThrowHelper.illegalArgument("Failed requirement.");
            return false;
        }
        if (TypeSystemOps.sameConstructors(first, second)) {
            return true;
        }
        KotlinTypeConstructor firstConstructor = (KotlinTypeConstructor) first;
        KotlinTypeConstructor secondConstructor = (KotlinTypeConstructor) second;
        // May be null when the holder was built without a substitution map; the map step is then
        // skipped and only the first two tests decide.
        Map matching = (Map) this.primary;
        if (((ConstructorEquality) this.secondary).equalConstructors(firstConstructor, secondConstructor)) {
            return true;
        }
        if (matching != null) {
            KotlinTypeConstructor firstMatch = (KotlinTypeConstructor) matching.get(firstConstructor);
            KotlinTypeConstructor secondMatch = (KotlinTypeConstructor) matching.get(secondConstructor);
            // The map pairs constructors one way, so both lookups are needed: first→second or
            // second→first counts as a match.
            if ((firstMatch != null && firstMatch.equals(secondConstructor))
                    || (secondMatch != null && secondMatch.equals(firstConstructor))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the annotation class through the module and resolver, then rebuilds its arguments.
     * Arguments are kept only when the proto has any, the class is not an error class, it is an
     * annotation class and it has exactly one constructor; otherwise the argument map is empty.
     */
    public AnnotationInstance buildAnnotation(AnnotationProto proto, NameTable nameTable) {
        proto.getClass();
        nameTable.getClass();
        ClassIdentifier classId = SharedHelpers.classIdOf(nameTable, proto.id);
        ClassDescriptorRef annotationClass = DescriptorLookup.findClass((ModuleRef) this.primary, classId,
                (SharedAdapter) this.secondary);
        Map arguments;
        if (proto.arguments.size() != 0 && !ErrorTypes.isErrorClass(annotationClass)) {
            int flag = DescriptorChecks.FLAG;
            if (DescriptorChecks.isKind(annotationClass, ClassKindValue.ANNOTATION_CLASS)) {
                Collection constructors = annotationClass.getConstructors();
                constructors.getClass();
                // singleOrNull gives null when there are zero or several constructors, and in both
                // cases no arguments are rebuilt.
                CallableRef constructor = (ConstructorRef) CollectionHelpers.singleOrNull(constructors);
                if (constructor != null) {
                    Iterable parameters = constructor.getValueParameters();
                    parameters.getClass();
                    int capacity = MapHelpers.capacityFor(IterableHelpers.sizeOrDefault(parameters));
                    // Sizes the name map for the parameter count but never below 16 buckets.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    LinkedHashMap parametersByName = new LinkedHashMap<>(initialCapacity);
                    for (Object parameter : parameters) {
                        parametersByName.put(((ValueParameterRef) parameter).getName(), parameter);
                    }
                    Iterable argumentProtos = proto.arguments;
                    argumentProtos.getClass();
                    ArrayList list = new ArrayList<>();
                    for (AnnotationArgumentProto argument : (Iterable<AnnotationArgumentProto>) argumentProtos) {
                        argument.getClass();
                        // Finds the constructor parameter by the argument's name. Arguments whose
                        // name matches no parameter leave entry null and are silently skipped.
                        VariableRef parameter = (ValueParameterRef) parametersByName
                                .get(NameRef.identifier(nameTable.getString(argument.nameId)));
                        Object entry = null;
                        if (parameter != null) {
                            NameRef name = NameRef.identifier(nameTable.getString(argument.nameId));
                            KotlinTypeBase expectedType = parameter.getType();
                            expectedType.getClass();
                            ArgumentValueProto value = argument.value;
                            value.getClass();
                            ConstantValueRef constant = createConstantValue(expectedType, value, nameTable);
                            // A value whose deserialized type does not match the parameter type is
                            // not dropped; it becomes an ErrorConstant that carries both types in
                            // its message.
                            if (isValidArgument(constant, expectedType, value)) {
                                entry = constant;
                            }
                            if (entry == null) {
                                String message = "Unexpected argument value: actual type " + value.type
                                        + " != expected type " + expectedType;
                                entry = new ErrorConstant(message);
                            }
                            entry = new ValuePair(name, entry);
                        }
                        if (entry != null) {
                            list.add(entry);
                        }
                    }
                    // Turns the (name, value) pairs into the argument map, keyed by parameter
                    // name.
                    arguments = MapHelpers.toMap(list);
                } else {
                    arguments = EmptyMapHolder.INSTANCE;
                }
            } else {
                arguments = EmptyMapHolder.INSTANCE;
            }
        } else {
            arguments = EmptyMapHolder.INSTANCE;
        }
        SimpleTypeBase type = annotationClass.getDefaultType();
        SourceMarker source = SourceElements.NO_SOURCE;
        return new AnnotationInstance(type, arguments, source);
    }

    @Override
    public boolean isSubtypeOf(SimpleTypeMarker first, SimpleTypeMarker second) {
        return TypeSystemOps.isSubtype(first, second);
    }

    /**
     * Checks a deserialized constant against the expected type. Scalars compare their module type
     * with expectedType. Arrays must have the same element count as the proto and each element is
     * checked recursively against the array's element type. Class values pass when the expected
     * classifier is not a class or is KClass.
     */
    public boolean isValidArgument(ConstantValueRef constant, KotlinTypeBase expectedType, ArgumentValueProto value) {
        ModuleRef module = (ModuleRef) this.primary;
        ArgumentValueType type = value.type;
        if (type != ArgumentValueType.CLASS) {
            if (type != ArgumentValueType.ARRAY) {
                return ObjectEquality.areEqual(constant.getType(module), expectedType);
            }
            if (constant instanceof ArrayConstant) {
                Object elements = ((ArrayConstant) constant).elements;
                // An array constant whose length differs from the proto, or a constant that is not
                // an ArrayConstant, reaches invalidState below instead of the element loop.
                if (((List) elements).size() == value.arrayElements.size()) {
                    KotlinTypeBase elementType = module.getBuiltIns().getArrayElementType(expectedType);
                    Collection collection = (Collection) elements;
                    collection.getClass();
                    // Walks indices 0..size-1 in step 1; a 3-element array visits 0, 1 and 2. The
                    // do-while stops and returns false at the first element that fails.
                    IntProgressionRef indices = new IntRangeRef(0, collection.size() - 1, 1);
                    if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    Iterator iterator = indices.iterator();
                    ConstantValueRef element;
                    ArgumentValueProto elementValue;
                    do {
                        ProgressionIterator progression = (ProgressionIterator) iterator;
                        if (!progression.hasMore) {
                            return true;
                        }
                        int index = progression.nextInt();
                        element = (ConstantValueRef) ((List) elements).get(index);
                        elementValue = (ArgumentValueProto) value.arrayElements.get(index);
                        elementValue.getClass();
                    } while (isValidArgument(element, elementType, elementValue));
                    return false;
                }
            }
            ThrowHelper.invalidState(constant,
                    "Deserialized ArrayValue should have the same number of elements as the original array value: ");
            return false;
        }
        ClassifierRef classifier = expectedType.getConstructor().getDeclarationDescriptor();
        ClassDescriptorRef classDescriptor;
        if (classifier instanceof ClassDescriptorRef) {
            classDescriptor = (ClassDescriptorRef) classifier;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor == null) {
            return true;
        }
        NameRef defaultName = BuiltInChecks.DEFAULT_NAME;
        if (BuiltInChecks.isClassNamed(classDescriptor, BuiltInNames.KCLASS)) {
            return true;
        }
        return false;
    }

    /**
     * Compares nullability of the flexible type's lower bound, taken through getSubtypeBound, with
     * its upper bound, taken through getLowerBoundOf. A plain simple type yields the same type
     * twice and so gives false.
     */
    @Override
    public boolean differsInNullability(UnwrappedTypeBase type) {
        type.getClass();
        return TypeSystemOps.isMarkedNullable(getSubtypeBound(type)) != TypeSystemOps.isMarkedNullable(getLowerBoundOf(type));
    }

    /**
     * Creates the slot array on first use with length max(capacity, 10) + 1, all -1; capacity 4
     * gives 11 slots. Later growth doubles until the length exceeds capacity, copying old slots
     * and filling the new tail with -1. From 11 with capacity 30 it grows to 22, then 44.
     */
    public void ensureCapacity(int capacity) {
        int[] array = (int[]) this.primary;
        if (array == null) {
            int[] iArr = new int[Math.max(capacity, 10) + 1];
            this.primary = iArr;
            Arrays.fill(iArr, -1);
        } else if (capacity >= array.length) {
            int length = array.length;
            while (length <= capacity) {
                length *= 2;
            }
            int[] iArr2 = new int[length];
            this.primary = iArr2;
            System.arraycopy(array, 0, iArr2, 0, array.length);
            Arrays.fill((int[]) this.primary, array.length, ((int[]) this.primary).length, -1);
        }
    }

    @Override
    public boolean isCapturedType(TypeMarker type) {
        type.getClass();
        return type instanceof CapturedTypeImpl;
    }

    /**
     * Lets the callback fill a SignatureBuilder, then stores its return and parameter qualifiers
     * under a JVM-style key "owner.name(params)return". A return type longer than one character is
     * wrapped as "L...;". For example "java/lang/Object.toString()Ljava/lang/String;", while "V"
     * stays "V". A second call with the same key replaces the earlier entry.
     */
    public void registerMethodSignature(String internalName, String methodDescriptor, Callback1 annotationReceiver) {
        Map signatures = ((SignatureRegistry) this.secondary).signatures;
        SignatureBuilder builder = new SignatureBuilder(this, internalName, methodDescriptor);
        annotationReceiver.invoke(builder);
        String owner = (String) this.primary;
        ArrayList parameters = builder.parameters;
        ArrayList parameterTypes = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters));
        for (ValuePair parameter : (ArrayList<ValuePair>) parameters) {
            parameterTypes.add((String) parameter.first);
        }
        String returnType = (String) builder.returnType.first;
        returnType.getClass();
        String key = owner + "." + new StringBuilder().append(internalName).append('(')
                .append(CollectionHelpers.joinToString(parameterTypes, "", null, null, Transforms.DESCRIPTOR_FORM, 30))
                .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
        QualifierInfo returnInfo = (QualifierInfo) builder.returnType.second;
        ArrayList parameterInfos = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters));
        for (ValuePair parameter : (ArrayList<ValuePair>) parameters) {
            parameterInfos.add((QualifierInfo) parameter.second);
        }
        signatures.put(key, new EnhancementInfo(returnInfo, parameterInfos, builder.extraInfo));
    }

    @Override
    public boolean isInlineClassType(SimpleTypeMarker type) {
        return TypeSystemOps.isMarkedNullable(type);
    }

    /**
     * Prefers the erasure's default type with its arguments replaced by stars. Without one it
     * falls back to the lazily created error type held in `primary`.
     */
    public UnwrappedTypeBase getDefaultType(ErasureAttributes attributes) {
        SimpleTypeBase defaultType = attributes.defaultType;
        if (defaultType != null) {
            UnwrappedTypeBase replaced = TypeTransforms.replaceArgumentsWithStars(defaultType);
            if (replaced != null) {
                return replaced;
            }
        }
        return (FormattedErrorType) ((LazyValue) this.primary).getValue();
    }

    /**
     * Returns null instead of throwing when i is negative or not below the type's argument count.
     */
    @Override
    public TypeArgumentMarker getArgumentAt(SimpleTypeMarker type, int i) {
        type.getClass();
        if (i >= 0 && i < TypeSystemOps.argumentsCount(type)) {
            return TypeSystemOps.getArgument(type, i);
        }
        return null;
    }

    /**
     * Goes through the memoized function in `secondary`, so the same parameter and attributes pair
     * is computed once and reused.
     */
    public KotlinTypeBase getErasedUpperBound(TypeParameterRef parameter, ErasureAttributes attributes) {
        parameter.getClass();
        attributes.getClass();
        return (KotlinTypeBase) ((MemoizedFunction) this.secondary).invoke(new ErasureKey(parameter, attributes));
    }

    @Override
    public boolean isStarProjectionArg(TypeArgumentMarker argument) {
        return TypeSystemOps.isStarProjection(argument);
    }

    /**
     * Gives each distinct key a stable int id. The unsynchronized read handles known keys, and new
     * keys are re-checked under the map's lock so two threads racing on one key get the same id.
     * Ids come from the counter in first-seen order, for example "a"→0, "b"→1, then "a" again→0.
     */
    public int getOrAssignId(String key) {
        ConcurrentHashMap ids = (ConcurrentHashMap) this.primary;
        ids.getClass();
        Integer existing = (Integer) ids.get(key);
        if (existing != null) {
            return existing;
        }
        int id;
        synchronized (ids) {
            Integer current = (Integer) ids.get(key);
            if (current != null) {
                id = current;
            } else {
                id = ((AtomicInteger) this.secondary).getAndIncrement();
                ids.putIfAbsent(key, id);
            }
        }
        return id;
    }

    @Override
    public SimpleTypeBase getUpperBoundOfFlexible(FlexibleTypeBase type) {
        return TypeSystemOps.upperBound(type);
    }

    /**
     * Returns NumberKeyListener instances, null and already wrapped listeners unchanged, and wraps
     * every other listener once in KeyListenerWrapper so repeated calls do not nest wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((TypeContextHolder) ((EditTextHelper) this.secondary).delegate).getClass();
            if (keyListener instanceof KeyListenerWrapper) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new KeyListenerWrapper(keyListener);
        }
        return keyListener;
    }

    @Override
    public FlexibleTypeBase getAbbreviationOf(TypeMarker type) {
        return TypeSystemOps.asFlexibleType(type);
    }

    /**
     * For a flexible type this returns its lower bound. Otherwise it returns the type as a simple
     * type, throwing NullPointerException if it is neither.
     */
    @Override
    public SimpleTypeBase getSubtypeBound(TypeMarker type) {
        type.getClass();
        FlexibleTypeBase flexible = TypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeBase lower = TypeSystemOps.lowerBound(flexible);
            if (lower != null) {
                return lower;
            }
        }
        SimpleTypeBase simple = TypeSystemOps.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    /**
     * Loads the class named in `primary` on first call and caches it in `secondary`. A failed load
     * leaves null and raises illegalState, and the next call tries to load again.
     */
    public Class resolveClass() {
        if ((Class) this.secondary == null) {
            this.secondary = ClassLoading.load(null, (String) this.primary);
        }
        Class loaded = (Class) this.secondary;
        if (loaded != null) {
            return loaded;
        }
        ThrowHelper.illegalState("Exception has been thrown above.");
        return null;
    }

    @Override
    public UnwrappedTypeBase getRepresentativeType(CapturedTypeMarker type) {
        return TypeSystemOps.lowerType(type);
    }

    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Uses the type itself when it is simple, otherwise the bound from getSubtypeBound, and
     * returns that type's constructor.
     */
    @Override
    public KotlinTypeConstructor getClassType(TypeMarker type) {
        type.getClass();
        SimpleTypeBase simple = TypeSystemOps.asSimpleType(type);
        return TypeSystemOps.typeConstructorOf(simple == null ? getSubtypeBound(type) : simple);
    }

    /**
     * Delegates to the nested holder in `secondary` that the module/resolver constructor creates,
     * so that holder's module and resolver are the ones used to build the annotation.
     */
    public AnnotationInstance buildAnnotationValue(AnnotationProto proto, NameTable nameTable) {
        proto.getClass();
        nameTable.getClass();
        return ((TypeContextHolder) this.secondary).buildAnnotation(proto, nameTable);
    }

    /**
     * Both null checks still run, but the result is always a new empty list.
     */
    @Override
    public List loadBackingFieldAnnotations(ProtoContainer container, PropertyProto property) {
        property.getClass();
        ((AnnotationExtensions) this.primary).getClass();
        return new ArrayList<>(IterableHelpers.sizeOrDefault(EmptyListHolder.INSTANCE));
    }

    /**
     * Kind 0 treats `primary` as a seek bar and replaces its styled drawables with rounded copies.
     * Any other kind reads one boolean attribute from the EditText in `primary`, defaulting to
     * true, and applies it through updateListenerState. Both branches recycle the attribute array
     * before returning.
     */
    public void applyStyleAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean defaultEnabled = true;
        switch (this.kind) {
            case 0: {
                AbsSeekBar seekBar = (AbsSeekBar) this.primary;
                StyledAttributes styledAttributes = StyledAttributes.obtain(seekBar.getContext(), attrs, drawableAttrs,
                        defStyleAttr);
                Drawable indeterminateDrawable = styledAttributes.getDrawable(0);
                if (indeterminateDrawable != null) {
                    // An animated indeterminate drawable is rebuilt frame by frame so each frame
                    // gets rounded corners while keeping its duration and the one-shot setting.
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i = 0; i < numberOfFrames; i++) {
                            Drawable frame = roundCornersDrawable(animationDrawable.getFrame(i), true);
                            // 10000 is the maximum drawable level, so frames that
                            // roundCornersDrawable wrapped in a ClipDrawable are drawn in full
                            // rather than clipped away.
                            frame.setLevel(10000);
                            animationDrawable2.addFrame(frame, animationDrawable.getDuration(i));
                        }
                        animationDrawable2.setLevel(10000);
                        indeterminateDrawable = animationDrawable2;
                    }
                    seekBar.setIndeterminateDrawable(indeterminateDrawable);
                }
                Drawable progressDrawable = styledAttributes.getDrawable(1);
                if (progressDrawable != null) {
                    // Progress layers are passed with dashState false; roundCornersDrawable
                    // decides per layer by id which ones get clipped.
                    seekBar.setProgressDrawable(roundCornersDrawable(progressDrawable, false));
                }
                styledAttributes.recycle();
                return;
            }
            default: {
                TypedArray array = ((EditText) this.primary).getContext().obtainStyledAttributes(attrs,
                        TextViewStyleable.ATTRS, defStyleAttr, 0);
                boolean enabled;
                try {
                    // An absent attribute keeps the default of true; the finally block recycles
                    // the array even if reading throws.
                    enabled = array.hasValue(14) ? array.getBoolean(14, true) : defaultEnabled;
                } finally {
                    array.recycle();
                }
                updateListenerState(enabled);
                return;
            }
        }
    }

    @Override
    public Collection getSupertypes(TypeConstructorMarker constructor) {
        return TypeSystemOps.supertypes(constructor);
    }

    /**
     * Opens `length` empty slots at index and shifts later slots right. The last `length` slots of
     * the array fall off the end, and it does nothing when the array is null or index is past its
     * end. For example, [a,b,c,d,…] with index 1 and length 2 becomes [a,-1,-1,b,c,d,…], and a
     * record at position 1 moves to 3.
     */
    public void insertSlots(int index, int length) {
        if (((int[]) this.primary) == null || index >= ((int[]) this.primary).length) {
            return;
        }
        int end = index + length;
        // Grows the array first so that index + length is a valid slot before the copy.
        ensureCapacity(end);
        System.arraycopy((int[]) this.primary, index, (int[]) this.primary, end,
                ((int[]) this.primary).length - index - length);
        Arrays.fill((int[]) this.primary, index, end, -1);
        ArrayList records = (ArrayList) this.secondary;
        if (records != null) {
            for (int size = records.size() - 1; size >= 0; size--) {
                SlotRecord record = (SlotRecord) ((ArrayList) this.secondary).get(size);
                int position = record.position;
                if (position >= index) {
                    record.position = position + length;
                }
            }
        }
    }

    @Override
    public boolean isDynamicType(TypeConstructorMarker constructor) {
        return TypeSystemOps.isDynamicConstructor(constructor);
    }

    /**
     * Deletes `length` slots at index by shifting later slots left and refilling the freed tail
     * with -1. Records inside the deleted range are removed, and records after it move down. With
     * index 1 and length 2, a record at 2 is dropped and one at 5 moves to 3.
     */
    public void removeSlots(int index, int length) {
        if (((int[]) this.primary) == null || index >= ((int[]) this.primary).length) {
            return;
        }
        int end = index + length;
        ensureCapacity(end);
        System.arraycopy((int[]) this.primary, end, (int[]) this.primary, index,
                ((int[]) this.primary).length - index - length);
        Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - length, ((int[]) this.primary).length, -1);
        ArrayList records = (ArrayList) this.secondary;
        if (records != null) {
            // Walks records from the end so removing one does not shift the entries still to be
            // visited.
            for (int size = records.size() - 1; size >= 0; size--) {
                SlotRecord record = (SlotRecord) ((ArrayList) this.secondary).get(size);
                int position = record.position;
                if (position >= index) {
                    if (position < end) {
                        ((ArrayList) this.secondary).remove(size);
                    } else {
                        record.position = position - length;
                    }
                }
            }
        }
    }

    @Override
    public SimpleTypeBase getReducedType(FlexibleTypeBase type) {
        return TypeSystemOps.lowerBound(type);
    }

    /**
     * Returns null for a null connection. Otherwise it wraps the connection around the EditText
     * held by the helper's delegate, unless it is already wrapped, so wrapping never nests.
     */
    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        EditTextHelper helper = (EditTextHelper) this.secondary;
        InputConnection wrapped;
        if (inputConnection == null) {
            helper.getClass();
            wrapped = null;
        } else {
            TypeContextHolder delegate = (TypeContextHolder) helper.delegate;
            delegate.getClass();
            wrapped = !(inputConnection instanceof WrappedInputConnection)
                    ? new WrappedInputConnection(outAttrs, inputConnection, (EditText) delegate.primary)
                    : inputConnection;
        }
        return (WrappedInputConnection) wrapped;
    }

    @Override
    public Set getAllSupertypes(SimpleTypeMarker type) {
        return TypeSystemOps.collectSupertypes(this, type);
    }

    /**
     * Forwards the destroy call to the wrapped platform callback first, then tears down the
     * support UI. It cancels any pending popup runnable and any running fade, fades the mode view
     * to alpha 0 with a listener that handles the end, clears the delegate's action mode, requests
     * insets and notifies the delegate.
     */
    public void onActionModeDestroyed(SupportActionMode mode) {
        SharedAdapter adapter = (SharedAdapter) this.primary;
        ((ActionMode.Callback) adapter.wrappedCallback).onDestroyActionMode(adapter.wrapperFor(mode));
        DelegateImpl delegate = (DelegateImpl) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        }
        if (delegate.actionModeView != null) {
            ViewAnimator running = delegate.fadeAnimation;
            if (running != null) {
                running.cancel();
            }
            ViewAnimator fade = ViewCompatHelper.animate(delegate.actionModeView);
            fade.alpha(0.0F);
            delegate.fadeAnimation = fade;
            fade.setListener(new ModeListener(2, this));
        }
        delegate.actionMode = null;
        ViewGroup subDecor = delegate.subDecor;
        WeakHashMap animators = ViewCompatHelper.animatorMap;
        InsetsHelper.requestApplyInsets(subDecor);
        delegate.onActionModeFinished();
    }

    @Override
    public boolean isInlineType(SimpleTypeMarker type) {
        return TypeSystemOps.isInlineType(type);
    }

    /**
     * Requests insets before forwarding the prepare call. Platform menus are mapped to one cached
     * MenuWrapper in the adapter, so repeated prepares of the same menu reuse the same wrapper.
     */
    public boolean onActionModePrepared(SupportActionMode mode, Menu menu) {
        ViewGroup subDecor = ((DelegateImpl) this.secondary).subDecor;
        WeakHashMap animators = ViewCompatHelper.animatorMap;
        InsetsHelper.requestApplyInsets(subDecor);
        SharedAdapter adapter = (SharedAdapter) this.primary;
        ActionMode.Callback callback = (ActionMode.Callback) adapter.wrappedCallback;
        ActionModeWrapper wrapper = adapter.wrapperFor(mode);
        ArrayMapRef menus = (ArrayMapRef) adapter.menus;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) adapter.context, (SupportMenuRef) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu);
    }

    /**
     * A callableKind of 0 makes `throw null` throw NullPointerException. Functions are accepted;
     * properties only with kind ordinals 1 to 3, and other kinds throw with the kind's name; any
     * other message raises unexpectedMessage. Accepted input always gets a new empty list.
     */
    @Override
    public List getReceiverAnnotations(ProtoContainer container, MessageBase callable, int callableKind) {
        AnnotationExtensions extensions = (AnnotationExtensions) this.primary;
        callable.getClass();
        if (callableKind == 0) {
            throw null;
        }
        if (callable instanceof FunctionProto) {
            extensions.getClass();
        } else {
            if (!(callable instanceof PropertyProto)) {
                ThrowHelper.unexpectedMessage(callable, "Unknown message: ");
                return null;
            }
            int ordinal = IntEnums.ordinal(callableKind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(callableKind != 1
                        ? callableKind != 2 ? callableKind != 3 ? callableKind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION").toString());
            }
            extensions.getClass();
        }
        return new ArrayList<>(IterableHelpers.sizeOrDefault(EmptyListHolder.INSTANCE));
    }

    /**
     * Status 0 means success and posts the typeface to the callback. Any other status posts a
     * failure with that code. Both go through the executor so the callback runs where the executor
     * runs it.
     */
    public void onTypefaceResult(TypefaceResult result) {
        CallbackExecutor executor = (CallbackExecutor) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new TypefaceRunnable(callback, 1, typeface));
            return;
        }
        executor.execute(new FailureRunnable(callback, status));
    }

    @Override
    public CapturedTypeConstructorImpl getTypeConstructor(CapturedTypeMarker type) {
        return TypeSystemOps.capturedConstructor(type);
    }

    /**
     * Builds a constant from the proto according to its declared type. Integer kinds narrow the
     * stored long, so value 300 read as BYTE becomes 44. Unsigned-flagged byte, short, int and
     * long values become UnsignedConstant. A null or unhandled type throws IllegalStateException
     * naming both types.
     */
    public ConstantValueRef createConstantValue(KotlinTypeBase expectedType, ArgumentValueProto value, NameTable nameTable) {
        value.getClass();
        nameTable.getClass();
        boolean unsigned = ProtoFlags.IS_UNSIGNED.get(value.flags);
        ArgumentValueType type = value.type;
        if (type != null) {
            switch (type) {
                case BYTE: {
                    byte b = (byte) (int) value.intValue;
                    if (unsigned) {
                        return new UnsignedConstant(b);
                    }
                    return new ByteConstant(b);
                }
                case CHAR: {
                    Character character = (char) (int) value.intValue;
                    return new CharConstant(character);
                }
                case SHORT: {
                    short s = (short) (int) value.intValue;
                    if (unsigned) {
                        return new UnsignedConstant(s);
                    }
                    return new ShortConstant(s);
                }
                case INT: {
                    int i = (int) value.intValue;
                    if (unsigned) {
                        return new UnsignedConstant(i);
                    }
                    return new IntConstant(i);
                }
                case LONG: {
                    long l = value.intValue;
                    if (unsigned) {
                        return new UnsignedConstant(l);
                    }
                    return new LongConstant(l);
                }
                case FLOAT: {
                    float f = value.floatValue;
                    return new PrimitiveConstant(f);
                }
                case DOUBLE: {
                    double d = value.doubleValue;
                    return new PrimitiveConstant(d);
                }
                case BOOLEAN: {
                    // Any non-zero intValue is read as true.
                    Boolean b = value.intValue != 0L;
                    return new PrimitiveConstant(b);
                }
                case STRING: {
                    String string = nameTable.getString(value.stringValue);
                    return new StringConstant(string);
                }
                case CLASS: {
                    ClassIdentifier classId = SharedHelpers.classIdOf(nameTable, value.classId);
                    int dimensions = value.arrayDimensionCount;
                    return new ClassLiteralConstant(classId, dimensions);
                }
                case ENUM: {
                    ClassIdentifier classId = SharedHelpers.classIdOf(nameTable, value.classId);
                    NameRef entryName = NameRef.identifier(nameTable.getString(value.enumValueId));
                    return new EnumConstant(classId, entryName);
                }
                case ANNOTATION: {
                    AnnotationProto annotation = value.annotation;
                    annotation.getClass();
                    // Nested annotation values recurse through buildAnnotation with the same name
                    // table.
                    AnnotationInstance instance = buildAnnotation(annotation, nameTable);
                    return new AnnotationConstant((Object) instance);
                }
                case ARRAY: {
                    Iterable elements = value.arrayElements;
                    elements.getClass();
                    ArrayList list = new ArrayList<>(IterableHelpers.sizeOrDefault(elements));
                    // Each array element is built against the built-in Any type, while the
                    // finished array constant carries the outer expectedType.
                    for (ArgumentValueProto element : (Iterable<ArgumentValueProto>) elements) {
                        SimpleTypeBase anyType = ((ModuleRef) this.primary).getBuiltIns().getAnyType();
                        element.getClass();
                        list.add(createConstantValue(anyType, element, nameTable));
                    }
                    return new TypedArrayConstant(list, expectedType);
                }
                default:
                    break;
            }
        }
        String message = ("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")").toString();
        throw new IllegalStateException(message);
    }

    /**
     * Reads the parameter-annotation extension of the value parameter; a missing extension yields
     * an empty list. Each proto is rebuilt with the container's name table.
     */
    @Override
    public List getValueArguments(ProtoContainer container, MessageBase callable, int callableKind, int parameterIndex,
            ValueParameterProto parameter) {
        callable.getClass();
        if (callableKind == 0) {
            throw null;
        }
        Iterable list = (List) parameter.getExtension(((AnnotationExtensions) this.primary).parameterAnnotation);
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto proto : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(proto, container.nameTable));
        }
        return arrayList;
    }

    /**
     * Acts only when the watcher's state really changes. The existing init callback is removed
     * from the emoji registry under its write lock, whether enabling or disabling. Enabling then
     * reprocesses the current text with the registry's load state.
     */
    public void updateListenerState(boolean enabled) {
        EmojiTextWatcherRef watcher = (EmojiTextWatcherRef) ((TypeContextHolder) ((EditTextHelper) this.secondary).delegate).secondary;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                InitCallbackRef callback = watcher.initCallback;
                registry.getClass();
                TypeSystemOps.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    registry.callbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                EmojiTextWatcherRef.refreshText(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    @Override
    public UnwrappedTypeBase getApproximatedType(TypeMarker type) {
        return TypeSystemOps.unwrapType(type);
    }

    @Override
    public SimpleTypeBase getDelegateType(NotNullTypeWrapper type) {
        return type.original;
    }

    /**
     * Finds the animation already tied to this view, else reuses an idle one, else creates a new
     * one. The target scale shrinks the view by 3 dp across its width: width 300 px at density 2
     * gives (300 - 6) / 300 = 0.98. An animation already running only gets the new target;
     * otherwise it restarts from its current value over 100 ms.
     */
    public void animateClickRipple(View view) {
        if (!view.isClickable()) {
            return;
        }
        ArrayList animations = (ArrayList) this.primary;
        Iterator it = animations.iterator();
        ClickAnimation animation;
        while (true) {
            if (!it.hasNext()) {
                // Reuse an idle animation before creating a new one.
                animation = null;
                Iterator it2 = animations.iterator();
                while (it2.hasNext()) {
                    ClickAnimation candidate = (ClickAnimation) it2.next();
                    if (!candidate.running && !candidate.animator.isRunning()) {
                        candidate.view = view;
                        animation = candidate;
                        break;
                    }
                }
                if (animation == null) {
                    animation = new ClickAnimation(view, (Context) this.secondary);
                    animations.add(animation);
                }
                break;
            }
            ClickAnimation existing = (ClickAnimation) it.next();
            if (existing.view == view) {
                animation = existing;
                break;
            }
        }
        ValueAnimator valueAnimator = animation.animator;
        float width = animation.view.getWidth();
        animation.targetScale = (width - animation.context.getResources().getDisplayMetrics().density * 3.0F) / width;
        if (animation.running) {
            return;
        }
        animation.running = true;
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // An animated value of 0 only occurs before the animator has run, so the scale then starts
        // from 1.
        valueAnimator.setFloatValues(floatValue == 0.0F ? 1.0F : floatValue, animation.targetScale);
        valueAnimator.setDuration(100L);
        valueAnimator.setInterpolator(ClickAnimation.INTERPOLATOR);
        valueAnimator.start();
    }

    /**
     * Returns the builder created lazily by setSpanForRange, or null if no span was set yet.
     */
    @Override
    public Object getSpannableContent() {
        return (SpannableBuilder) this.primary;
    }

    @Override
    public boolean hasAbbreviation(TypeMarker type) {
        type.getClass();
        SimpleTypeBase simple = TypeSystemOps.asSimpleType(type);
        return (simple != null ? TypeSystemOps.asNotNullType(simple) : null) != null;
    }

    /**
     * Collects erased upper bounds. Only the first entry of bounds is examined. A class bound
     * keeps an argument only when it exists, its parameter was not already visited, and the
     * substitution has a value for its type; every other argument becomes a star projection before
     * the result is substituted with out variance. A type-parameter bound recurses into its own
     * bounds, or uses the default type once visited.
     */
    public TypeSetBuilder collectUpperBounds(TypeSubstitutorRef substitutor, List bounds, ErasureAttributes attributes) {
        SubstitutionRef substitution = substitutor.substitution;
        TypeSetBuilder result = new TypeSetBuilder();
        Iterator iterator = bounds.iterator();
        if (iterator.hasNext()) {
            KotlinTypeBase bound = (KotlinTypeBase) iterator.next();
            ClassifierRef classifier = bound.getConstructor().getDeclarationDescriptor();
            if (classifier instanceof ClassDescriptorRef) {
                Set visited = attributes.visitedParameters;
                UnwrappedTypeBase unwrapped = bound.unwrap();
                UnwrappedTypeBase replaced;
                if (unwrapped instanceof FlexibleTypeBase) {
                    FlexibleTypeBase flexible = (FlexibleTypeBase) unwrapped;
                    SimpleTypeBase lower = flexible.lowerBound;
                    if (!lower.getConstructor().getParameters().isEmpty()
                            && lower.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = lower.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List boundArguments = bound.getArguments();
                            TypeArgumentMarker argument = (TypeArgumentMarker) CollectionHelpers
                                    .getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            keepArgument: {
                                if (argument != null && !isVisited) {
                                    KotlinTypeBase argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break keepArgument;
                                    }
                                }
                                argument = new StarProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        // Flexible bounds get the same argument rewrite on their lower and upper
                        // halves separately, then are recombined into one flexible type.
                        lower = TypeReplacements.replaceArguments(lower, arguments, null, 2);
                    }
                    SimpleTypeBase upper = flexible.upperBound;
                    if (!upper.getConstructor().getParameters().isEmpty()
                            && upper.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = upper.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List boundArguments = bound.getArguments();
                            TypeArgumentMarker argument = (TypeArgumentMarker) CollectionHelpers
                                    .getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            keepArgument: {
                                if (argument != null && !isVisited) {
                                    KotlinTypeBase argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break keepArgument;
                                    }
                                }
                                argument = new StarProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        upper = TypeReplacements.replaceArguments(upper, arguments, null, 2);
                    }
                    replaced = FlexibleTypeFactory.flexibleType(lower, upper);
                } else {
                    if (!(unwrapped instanceof SimpleTypeBase)) {
                        ThrowHelper.noWhenBranch();
                        return null;
                    }
                    SimpleTypeBase simple = (SimpleTypeBase) unwrapped;
                    if (!simple.getConstructor().getParameters().isEmpty()
                            && simple.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = simple.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List boundArguments = bound.getArguments();
                            TypeArgumentMarker argument = (TypeArgumentMarker) CollectionHelpers
                                    .getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            keepArgument: {
                                if (argument != null && !isVisited) {
                                    KotlinTypeBase argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break keepArgument;
                                    }
                                }
                                argument = new StarProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        replaced = TypeReplacements.replaceArguments(simple, arguments, null, 2);
                    } else {
                        replaced = simple;
                    }
                }
                // Carries over enhancement from the unwrapped bound before substituting, so the
                // rewritten type keeps it.
                result.add(substitutor.safeSubstitute(EnhancementUtil.inheritEnhancement(replaced, unwrapped),
                        VarianceValue.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameterRef) {
                Set visited = attributes.visitedParameters;
                // A parameter already on the visited set stops the recursion and contributes the
                // default erasure type instead.
                if (visited != null && visited.contains(classifier)) {
                    result.add(getDefaultType(attributes));
                } else {
                    List upperBounds = ((TypeParameterRef) classifier).getUpperBounds();
                    upperBounds.getClass();
                    result.addAll(collectUpperBounds(substitutor, upperBounds, attributes));
                }
            }
        }
        // Freezes the builder as read-only. An empty result is replaced by the shared EMPTY set.
        HashMapBacking backing = result.backing;
        backing.checkMutable();
        backing.readOnly = true;
        if (backing.size <= 0) {
            HashMapBacking.EMPTY.getClass();
        }
        if (backing.size > 0) {
            return result;
        }
        return TypeSetBuilder.EMPTY;
    }

    @Override
    public SimpleTypeBase getRepresentativeOf(SimpleTypeMarker type) {
        return TypeSystemOps.representativeOf(type);
    }

    @Override
    public boolean isNothingOrNullable(TypeConstructorMarker constructor) {
        return TypeSystemOps.isNothingConstructor(constructor);
    }

    /**
     * Rebuilds layer drawables layer by layer, recursing into each layer and copying every layer's
     * id, gravity, size and insets. Bitmap drawables become rounded shapes painted with the
     * bitmap. Any other drawable is returned unchanged.
     */
    public Drawable roundCornersDrawable(Drawable drawable, boolean dashState) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawables = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                drawables[i] = roundCornersDrawable(
                        layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                );
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawables);
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Remembers the first bitmap seen in `secondary`; later bitmaps do not replace it.
            if (((Bitmap) this.secondary) == null) {
                this.secondary = bitmap;
            }
            // Eight radii give an x and y radius of 5 px for each of the four corners.
            float[] fArr = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
            RoundRectShape roundRectShape = new RoundRectShape(fArr, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // The shader repeats the bitmap horizontally and clamps it vertically, so a short tile
            // fills the whole track width.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (dashState) {
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        }
        return drawable;
    }

    @Override
    public UnwrappedTypeBase getTypeOfArgument(TypeArgumentMarker arg) {
        return TypeSystemOps.typeOfArgument(arg);
    }

    @Override
    public void ensureTypeInitialized(SimpleTypeMarker type) {
        TypeSystemOps.ensureInitialized(type);
    }

    /**
     * Walks from id up the parent chain until parentIndex is -1, adding each name at the front so
     * the outermost name comes first. Kind ordinal 0 is a class part, 1 a package part and 2 a
     * local class part that also sets the flag. A chain Entry→Map→collections→kotlin yields
     * packages [kotlin, collections] and classes [Map, Entry].
     */
    public NameTriple buildNameSegments(int id) {
        LinkedList<String> packages = new LinkedList<>();
        LinkedList<String> classNames = new LinkedList<>();
        boolean isLocal = false;
        while (id != -1) {
            QualifiedNameEntry record = (QualifiedNameEntry) ((QualifiedNameTable) this.secondary).entries.get(id);
            String name = (String) ((StringTableRef) this.primary).strings.get(record.shortNameIndex);
            NameKind nameKind = record.kind;
            nameKind.getClass();

            switch (nameKind.ordinal()) {
                case 0:
                    classNames.addFirst(name);
                    break;
                case 1:
                    packages.addFirst(name);
                    break;
                case 2:
                    classNames.addFirst(name);
                    isLocal = true;
                    break;
                default:
                    ThrowHelper.noWhenBranch();
                    return null;
            }

            id = record.parentIndex;
        }

        return new NameTriple(packages, classNames, isLocal);
    }

    @Override
    public int getArity(TypeConstructorMarker constructor) {
        return TypeSystemOps.parametersCount(constructor);
    }

    @Override
    public SupertypePolicy getMemberScope(SimpleTypeMarker type) {
        return TypeSystemOps.supertypePolicy(this, type);
    }

    /**
     * Unregisters the key held in `primary`. Its request-code mapping is kept while the key is
     * still pending, and any stored pending result or bundle entry is logged and discarded. A key
     * still marked as launched ends in ThrowHelper.raise.
     */
    public void dropPendingResult() {
        ResultRegistry registry = (ResultRegistry) this.secondary;
        String requestKey = (String) this.primary;
        Bundle pendingBundle = registry.pendingResultBundle;
        HashMap pendingResults = registry.pendingResults;

        if (!registry.pendingKeys.contains(requestKey)) {
            Integer requestCode = (Integer) registry.keyToRequestCode.remove(requestKey);
            if (requestCode != null) {
                registry.requestCodeToKey.remove(requestCode);
            }
        }

        registry.bindings.remove(requestKey);

        if (pendingResults.containsKey(requestKey)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + requestKey + ": " + pendingResults.get(requestKey));
            pendingResults.remove(requestKey);
        }

        if (pendingBundle.containsKey(requestKey)) {
            Log.w("ActivityResultRegistry",
                    "Dropping pending result for request " + requestKey + ": " + String.valueOf(pendingBundle.getParcelable(requestKey)));
            pendingBundle.remove(requestKey);
        }

        if (registry.launchedKeys.get(requestKey) == null) {
            return;
        }
        ThrowHelper.raise();
    }

    @Override
    public boolean isSubtypeOfArgument(TypeParameterRef parameter, TypeConstructorMarker constructor) {
        return TypeSystemOps.dependsOn(parameter, constructor);
    }

    @Override
    public boolean isSuspendType(TypeConstructorMarker constructor) {
        return TypeSystemOps.isSuspendConstructor(constructor);
    }

    /**
     * Writes stored extension fields in iterator order while their number is below fieldNumber.
     * The next entry stays in `secondary` between calls, so calls with rising field numbers
     * interleave extensions with the regular fields. It stops at the first entry whose number is
     * at least fieldNumber, or when entries run out.
     */
    public void writeFieldsUntil(int fieldNumber, CodedOutput output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry entry = (Map.Entry) this.secondary;
            if (entry == null || ((ExtensionDescriptor) entry.getKey()).number >= fieldNumber) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            FieldSetRef defaults = FieldSetRef.DEFAULT;
            WireFieldType fieldType = descriptor.fieldType;
            int number = descriptor.number;
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    if (fieldType == WireFieldType.GROUP) {
                        MessageBase message = (MessageBase) element;
                        // Group fields are bracketed by a start-group tag (wire type 3) and an
                        // end-group tag (wire type 4) around the nested message.
                        output.writeTag(number, 3);
                        message.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, fieldType.wireType);
                    FieldSetRef.writeElement(output, fieldType, element);
                }
            } else if (fieldType == WireFieldType.GROUP) {
                MessageBase message = (MessageBase) value;
                output.writeTag(number, 3);
                message.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, fieldType.wireType);
                FieldSetRef.writeElement(output, fieldType, value);
            }
            // Advances to the next entry or clears the slot, so once all entries are written later
            // calls return immediately.
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    @Override
    public int getTypeArgumentCount(TypeMarker type) {
        return TypeSystemOps.argumentsCount(type);
    }

    @Override
    public ArrayList getTypeAnnotations(TypeProto type, NameTable nameTable) {
        type.getClass();
        nameTable.getClass();
        Iterable list = (List) type.getExtension(((AnnotationExtensions) this.primary).typeAnnotation);
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto proto : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(proto, nameTable));
        }
        return arrayList;
    }

    /**
     * Throws NullPointerException for a null entry and IndexOutOfBoundsException for an index
     * outside the table.
     */
    @Override
    public String getString(int index) {
        String string = (String) ((StringTableRef) this.primary).strings.get(index);
        string.getClass();
        return string;
    }

    @Override
    public boolean isFlexibleType(CapturedTypeMarker type) {
        return type instanceof OldCapturedType;
    }

    @Override
    public boolean isRawType(CapturedTypeMarker type) {
        return TypeSystemOps.isProjectionNotNull(type);
    }

    /**
     * Despite its name, returns the flexible type's upper bound; a non-flexible type is returned
     * as its simple type, throwing NullPointerException if it is neither.
     */
    @Override
    public SimpleTypeBase getLowerBoundOf(TypeMarker type) {
        type.getClass();
        FlexibleTypeBase flexible = TypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeBase upper = TypeSystemOps.upperBound(flexible);
            if (upper != null) {
                return upper;
            }
        }
        SimpleTypeBase simple = TypeSystemOps.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    @Override
    public boolean isTypeParameterType(TypeConstructorMarker constructor) {
        return TypeSystemOps.isTypeVariable(constructor);
    }

    @Override
    public KotlinTypeConstructor getBuiltinType(SimpleTypeMarker type) {
        return TypeSystemOps.typeConstructorOf(type);
    }

    @Override
    public SimpleTypeBase makeNullable(SimpleTypeMarker type, boolean nullable) {
        return TypeSystemOps.withNullability(type, nullable);
    }

    @Override
    public boolean isSimpleType(SimpleTypeMarker type) {
        type.getClass();
        SimpleTypeBase simple = TypeSystemOps.asSimpleType(type);
        // True only when the type is simple and asCapturedType finds a captured form for it.
        return (simple != null ? TypeSystemOps.asCapturedType(this, simple) : null) != null;
    }

    /**
     * Accepts two list shapes: a simple type, whose own arguments are indexed, or a
     * TypeArgumentList. Any other shape goes to failWithDetails with its class.
     */
    @Override
    public TypeArgumentMarker getArgumentOf(TypeArgumentListMarker arguments, int index) {
        arguments.getClass();
        if (arguments instanceof SimpleTypeMarker) {
            return TypeSystemOps.getArgument((TypeMarker) arguments, index);
        }
        if (arguments instanceof TypeArgumentList) {
            Object argument = ((TypeArgumentList) arguments).get(index);
            argument.getClass();
            return (TypeArgumentMarker) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class type = arguments.getClass();
        ThrowHelper.failWithDetails(builder, ", ", ReflectionFactoryHolder.factory.kotlinClassOf(type));
        return null;
    }

    /**
     * Picks the annotation extension from the proto kind: constructor, function, or a property by
     * ordinal, where 1 is the property, 2 the getter and 3 the setter. Other ordinals raise
     * illegalState, and a missing extension yields an empty list.
     */
    @Override
    public List getAnnotationsOf(ProtoContainer container, MessageBase callable, int callableKind) {
        AnnotationExtensions extensions = (AnnotationExtensions) this.primary;
        callable.getClass();
        if (callableKind == 0) {
            throw null;
        }
        Iterable list;
        if (callable instanceof ConstructorProto) {
            list = (List) ((ConstructorProto) callable).getExtension(extensions.constructorAnnotation);
        } else if (callable instanceof FunctionProto) {
            list = (List) ((FunctionProto) callable).getExtension(extensions.functionAnnotation);
        } else {
            if (!(callable instanceof PropertyProto)) {
                ThrowHelper.unexpectedMessage(callable, "Unknown message: ");
                return null;
            }
            int ordinal = IntEnums.ordinal(callableKind);
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ThrowHelper.illegalState("Unsupported callable kind with property proto");
                        return null;
                    }
                    list = (List) ((PropertyProto) callable).getExtension(extensions.setterAnnotation);
                } else {
                    list = (List) ((PropertyProto) callable).getExtension(extensions.getterAnnotation);
                }
            } else {
                list = (List) ((PropertyProto) callable).getExtension(extensions.propertyAnnotation);
            }
        }
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto proto : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(proto, container.nameTable));
        }
        return arrayList;
    }

    /**
     * Rebuilds the whole name chain for i just to return its local-class flag.
     */
    @Override
    public boolean isFlagSet(int i) {
        return (Boolean) buildNameSegments(i).third;
    }

    @Override
    public Object getDefaultValue(ProtoContainer container, PropertyProto property, KotlinTypeBase expectedType) {
        property.getClass();
        return null;
    }

    @Override
    public boolean isNotNullType(TypeConstructorMarker constructor) {
        return TypeSystemOps.isNotNullConstructor(constructor);
    }

    @Override
    public CapturedTypeMarker getRawTypeOf(SimpleTypeMarker type) {
        return TypeSystemOps.asCapturedType(this, type);
    }

    @Override
    public VarianceKind getVarianceOf(TypeArgumentMarker argument) {
        return TypeSystemOps.varianceOf(argument);
    }

    @Override
    public int getArgumentCount(TypeArgumentListMarker arguments) {
        arguments.getClass();
        if (arguments instanceof SimpleTypeMarker) {
            return TypeSystemOps.argumentsCount((TypeMarker) arguments);
        }
        if (arguments instanceof TypeArgumentList) {
            return ((TypeArgumentList) arguments).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class type = arguments.getClass();
        ThrowHelper.failWithDetails(builder, ", ", ReflectionFactoryHolder.factory.kotlinClassOf(type));
        return 0;
    }

    /**
     * Entries whose flags have bit 4 set are skipped but still report true. The span builder is
     * created on first use, reusing the text when it is already Spannable and copying it into a
     * SpannableString otherwise.
     */
    @Override
    public boolean setSpanForRange(CharSequence text,
                                   int start,
                                   int end,
                                   EmojiMetadataRef spanInfo) {
        if ((spanInfo.flags & 4) > 0) {
            return true;
        }

        if ((SpannableBuilder) this.primary == null) {
            this.primary = new SpannableBuilder(
                    text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }

        ((SourceMarker) this.secondary).getClass();
        EmojiSpanRef span = new EmojiSpanRef(spanInfo);
        ((SpannableBuilder) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public List getNoParameterTypes(ProtoContainer container, PropertyProto property) {
        property.getClass();
        ((AnnotationExtensions) this.primary).getClass();
        return new ArrayList<>(IterableHelpers.sizeOrDefault(EmptyListHolder.INSTANCE));
    }

    @Override
    public SimpleTypeMarker unwrapAbbreviation(SimpleTypeMarker type) {
        type.getClass();
        NotNullTypeWrapper wrapper = TypeSystemOps.asNotNullType(type);
        if (wrapper != null) {
            SimpleTypeBase original = wrapper.original;
            if (original != null) {
                return original;
            }
        }
        return type;
    }

    @Override
    public TypeArgumentListMarker getArgumentList(SimpleTypeMarker typeContext) {
        return TypeSystemOps.argumentsOf(typeContext);
    }

    @Override
    public TypeArgumentMarker getArgumentAtIndex(TypeMarker typeContext, int index) {
        return TypeSystemOps.getArgument(typeContext, index);
    }

    /**
     * True when the type's constructor is a type variable and the type is not definitely not-null.
     */
    @Override
    public boolean isNullableUnknown(SimpleTypeMarker type) {
        type.getClass();
        return TypeSystemOps.isTypeVariable(getClassType(type)) && !TypeSystemOps.isDefinitelyNotNull(type);
    }

    /**
     * Compares the constructors of the two bounds from getSubtypeBound and getLowerBoundOf; a
     * non-flexible type always gives false.
     */
    @Override
    public boolean isTypeChanged(TypeMarker type) {
        type.getClass();
        return !ObjectEquality.areEqual(TypeSystemOps.typeConstructorOf(getSubtypeBound(type)),
                TypeSystemOps.typeConstructorOf(getLowerBoundOf(type)));
    }

    @Override
    public void touchType(TypeMarker type) {
        type.getClass();
        TypeSystemOps.asFlexibleType(type);
    }

    @Override
    public ArrayList getAnnotationsList(ClassContainer container) {
        container.getClass();
        Iterable list = (List) container.classProto.getExtension(((AnnotationExtensions) this.primary).classAnnotation);
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto proto : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(proto, container.nameTable));
        }
        return arrayList;
    }

    @Override
    public boolean isFlexibleOrDynamic(TypeConstructorMarker constructor) {
        return TypeSystemOps.isFlexibleOrDynamic(constructor);
    }

    /**
     * Reads the compile-time value extension of the property and builds it through the nested
     * holder in `secondary`. It returns null when the extension is absent.
     */
    @Override
    public Object getDefaultValueOf(ProtoContainer container, PropertyProto property, KotlinTypeBase expectedType) {
        property.getClass();
        ArgumentValueProto value = (ArgumentValueProto) DescriptorLookup.extensionOrNull(property,
                ((AnnotationExtensions) this.primary).compileTimeValue);
        if (value == null) {
            return null;
        }
        return ((TypeContextHolder) this.secondary).createConstantValue(expectedType, value, container.nameTable);
    }

    @Override
    public void recomputeFlags(SimpleTypeMarker type) {
        TypeSystemOps.refreshFlags(type);
    }

    @Override
    public void setProgressValue(int value, float minimum) {
    }

    @Override
    public CaptureStatus getTypeProjection(CapturedTypeMarker type) {
        return TypeSystemOps.captureStatusOf(type);
    }

    @Override
    public ArrayList getTypeParameters(TypeParameterProto parameter, NameTable nameTable) {
        parameter.getClass();
        nameTable.getClass();
        Iterable list = (List) parameter.getExtension(((AnnotationExtensions) this.primary).typeParameterAnnotation);
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto element : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(element, nameTable));
        }
        return arrayList;
    }

    /**
     * An empty list raises illegalState, and a single type is returned as is. If any type is an
     * error, the result is an error type listing all inputs. Without flexible members the lower
     * bounds are intersected directly. Otherwise, [A, B!] gives flexible(A∩lower(B), A∩upper(B)),
     * built from separate lower and upper intersections.
     */
    @Override
    public UnwrappedTypeBase createIntersectionType(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(IterableHelpers.sizeOrDefault(types));
                boolean hasErrorType = false;
                boolean hasFlexibleType = false;
                for (UnwrappedTypeBase type : (ArrayList<UnwrappedTypeBase>) types) {
                    hasErrorType = hasErrorType || DescriptorLookup.isError(type);
                    SimpleTypeBase lower;
                    if (type instanceof SimpleTypeBase) {
                        lower = (SimpleTypeBase) type;
                    } else {
                        if (!(type instanceof FlexibleTypeBase)) {
                            ThrowHelper.noWhenBranch();
                            return null;
                        }
                        lower = ((FlexibleTypeBase) type).lowerBound;
                        hasFlexibleType = true;
                    }
                    lowerBounds.add(lower);
                }
                if (hasErrorType) {
                    String[] details = {types.toString()};
                    return ErrorTypes.createErrorType(ErrorMessageFormat.INTERSECTION_OF_ERROR_TYPES, details);
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (!hasFlexibleType) {
                    return intersector.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(IterableHelpers.sizeOrDefault(types));
                for (UnwrappedTypeBase type : (ArrayList<UnwrappedTypeBase>) types) {
                    upperBounds.add(SharedHelpers.upperIfFlexible(type));
                }
                return FlexibleTypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
            }
            return (UnwrappedTypeBase) CollectionHelpers.single(types);
        }
        ThrowHelper.illegalState("Expected some types");
        return null;
    }

    @Override
    public void onTypeBound(SimpleTypeMarker type, TypeConstructorMarker constructor) {
    }

    @Override
    public StarProjection getStarProjection(TypeMarker type) {
        return TypeSystemOps.createStarProjection(type);
    }

    @Override
    public List getReturnAnnotations(ProtoContainer container, EnumEntryProto entry) {
        container.getClass();
        Iterable list = (List) entry.getExtension(((AnnotationExtensions) this.primary).enumEntryAnnotation);
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(IterableHelpers.sizeOrDefault(list));
        for (AnnotationProto proto : (Iterable<AnnotationProto>) list) {
            arrayList.add(buildAnnotationValue(proto, container.nameTable));
        }
        return arrayList;
    }

    /**
     * Converts the parameter's declared variance; both the parameter and its variance must be
     * non-null.
     */
    @Override
    public VarianceKind getVariance(TypeParameterRef parameter) {
        parameter.getClass();
        VarianceValue variance = parameter.getVariance();
        variance.getClass();
        return VarianceConversion.toVarianceKind(variance);
    }

    @Override
    public UnwrappedTypeBase getSubstitutedType(SimpleTypeMarker first, SimpleTypeMarker second) {
        return TypeSystemOps.substituted(this, first, second);
    }

    @Override
    public boolean isNothingWithoutNull(SimpleTypeMarker type) {
        type.getClass();
        return TypeSystemOps.isPrimitiveConstructor(TypeSystemOps.typeConstructorOf(type));
    }

    @Override
    public TypeMarker substituteTypes(TypeMarker type) {
        return TypeSystemOps.substituteAll(this, type);
    }

    /**
     * Note the order: the first argument goes to `secondary` and the third to `primary`.
     */
    public TypeContextHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TypeContextHolder(Object obj, Object context, int i, boolean flag) {
        this.kind = i;
        this.primary = obj;
        this.secondary = context;
    }

    public TypeContextHolder(StringTableRef qualifiedNames, QualifiedNameTable typeTable) {
        this.kind = 20;
        qualifiedNames.getClass();
        typeTable.getClass();
        this.primary = qualifiedNames;
        this.secondary = typeTable;
    }

    /**
     * Creates a nested kind 4 holder for the module and resolver; buildAnnotationValue and
     * getDefaultValueOf delegate to it.
     */
    public TypeContextHolder(ModuleRef module, SharedAdapter resolver, AnnotationExtensions typeDeserializer) {
        this.kind = 3;
        module.getClass();
        typeDeserializer.getClass();
        this.primary = typeDeserializer;
        this.secondary = new TypeContextHolder(module, resolver);
    }

    public TypeContextHolder(HashMap typeSubstitutionSupertypePolicy, ConstructorEquality overridingUtil) {
        this.kind = 22;
        overridingUtil.getClass();
        this.primary = typeSubstitutionSupertypePolicy;
        this.secondary = overridingUtil;
    }

    /**
     * Sets up the lazy error type used by getDefaultType and the memoized erasure function used by
     * getErasedUpperBound, both calling back into this holder.
     */
    public TypeContextHolder(SourceMarker marker) {
        this.kind = 28;
        StorageManagerRef storage = new StorageManagerRef("Type parameter upper bound erasure results");
        LambdaDispatch valueFactory = new LambdaDispatch(27, this);
        this.primary = new LazyValue(valueFactory);
        this.secondary = storage.createMemoizedFunction(new FunctionDispatch(24, this));
    }

    public TypeContextHolder(Callback1 callback) {
        this.kind = 9;
        this.primary = callback;
        this.secondary = new ConcurrentHashMap<>();
    }

    /**
     * Records the thread that built this holder alongside the object.
     */
    public TypeContextHolder(Object obj) {
        this.kind = 25;
        this.primary = obj;
        this.secondary = Thread.currentThread();
    }

    public TypeContextHolder(int i, Object obj) {
        this.kind = i;
        this.primary = obj;
    }

    public TypeContextHolder(ModuleRef module, SharedAdapter resolver) {
        this.kind = 4;
        module.getClass();
        resolver.getClass();
        this.primary = module;
        this.secondary = resolver;
    }

    /**
     * Kind 10 attaches an emoji text watcher and installs the shared editable factory, creating it
     * once under a lock with a second null check. A failure to find the platform watcher class is
     * ignored. Every other kind gets an EditTextHelper.
     */
    public TypeContextHolder(EditText editText, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.primary = editText;
                this.secondary = new EditTextHelper(editText);
                return;
            case 10:
                this.primary = editText;
                EmojiTextWatcherRef watcher = new EmojiTextWatcherRef(editText);
                this.secondary = watcher;
                editText.addTextChangedListener(watcher);
                if (EditableFactoryRef.instance == null) {
                    synchronized (EditableFactoryRef.LOCK) {
                        if (EditableFactoryRef.instance == null) {
                            EditableFactoryRef factory = new EditableFactoryRef();
                            try {
                                EditableFactoryRef.watcherClass = Class.forName(
                                        "android.text.DynamicLayout$ChangeWatcher", false,
                                        EditableFactoryRef.class.getClassLoader());
                            } catch (Throwable th) {
                            }
                            EditableFactoryRef.instance = factory;
                        }
                    }
                }
                editText.setEditableFactory(EditableFactoryRef.instance);
                return;
        }
    }

    public TypeContextHolder(Context context) {
        this.kind = 23;
        this.primary = new ArrayList<>();
        this.secondary = context;
    }

    public TypeContextHolder(ConfigSource source, HashMap hashMap, HashMap hashMap2) {
        this.kind = 1;
        this.primary = source;
        this.secondary = hashMap;
    }

    /**
     * Nullability states are computed on demand through a memoized nullable function that calls
     * back into this holder.
     */
    public TypeContextHolder(Map globalJsr305Settings) {
        this.kind = 21;
        this.primary = globalJsr305Settings;
        this.secondary = new StorageManagerRef("Java nullability annotation states")
                .createMemoizedNullableFunction(new FunctionDispatch(19, this));
    }

    /**
     * Copies the boxed lists into parallel arrays. positionOffsets needs at least as many entries
     * as positions, and both must hold the expected boxed types or the casts fail.
     */
    public TypeContextHolder(ArrayList positions, ArrayList positionOffsets) {
        this.kind = 13;
        int size = positions.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) positions.get(i);
            ((float[]) this.secondary)[i] = (Float) positionOffsets.get(i);
        }
    }

    /**
     * Two stops placed at fractions 0 and 1.
     */
    public TypeContextHolder(int i, int i2) {
        this.kind = 13;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops evenly placed at 0, 0.5 and 1.
     */
    public TypeContextHolder(int i, int i2, int i4) {
        this.kind = 13;
        this.primary = new int[]{i, i2, i4};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Preloads the first extension entry into `secondary`; with no extensions it stays null and
     * writeFieldsUntil writes nothing.
     */
    public TypeContextHolder(ExtendableMessageRef message) {
        this.kind = 12;
        FieldSetRef extensions = message.extensions;
        extensions.getClass();
        Iterator it = ((EntrySetView) extensions.fields.entrySet()).iterator();
        this.primary = it;
        if (it.hasNext()) {
            this.secondary = (Map.Entry) it.next();
        }
    }

    public TypeContextHolder(Matcher matcher, CharSequence charSequence) {
        this.kind = 19;
        charSequence.getClass();
        this.primary = matcher;
    }

    public TypeContextHolder(AppCompatTextView appCompatTextView) {
        this.kind = 7;
        this.secondary = appCompatTextView;
        this.primary = appCompatTextView;
    }

    /**
     * Kind 26 leaves both slots null; kind 27 prepares the id map and a counter starting at 0 for
     * getOrAssignId; other kinds get two empty SparseIntArrays.
     */
    public TypeContextHolder(int i) {
        this.kind = i;
        switch (i) {
            case 26:
                return;
            case 27:
                this.primary = new ConcurrentHashMap<>();
                this.secondary = new AtomicInteger(0);
                return;
            default:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
        }
    }

    /**
     * Generic erasure lets this throw any throwable, checked or not, without declaring it; the
     * return type only lets callers write `throw rethrow(t)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
