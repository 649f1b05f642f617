package app.support;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.WithHint;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import com.google.android.gms.internal.firebase_auth_api.f6_2;
import com.google.android.gms.internal.firebase_auth_api.f8_2;
import com.google.android.gms.internal.firebase_auth_api.g7_2;
import com.google.android.gms.internal.firebase_auth_api.j7_2;
import com.google.android.gms.internal.firebase_auth_api.k7_2;
import com.google.android.gms.internal.firebase_auth_api.l7_2;
import com.google.android.gms.internal.firebase_auth_api.m7_2;
import com.google.android.gms.internal.firebase_auth_api.nc_2;
import com.google.android.gms.internal.firebase_auth_api.ne;
import com.google.android.gms.internal.firebase_auth_api.o2_2;
import com.google.android.gms.internal.firebase_auth_api.oe;
import com.google.android.gms.internal.firebase_auth_api.p0;
import com.google.android.gms.internal.firebase_auth_api.p2_2;
import com.google.android.gms.internal.firebase_auth_api.pe;
import com.google.android.gms.internal.firebase_auth_api.q_2;
import com.google.android.gms.internal.firebase_auth_api.se;
import com.google.android.gms.internal.firebase_auth_api.v6_2;
import com.google.android.gms.internal.firebase_auth_api.xe;
import com.google.android.gms.internal.firebase_auth_api.yb_2;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.firebase_auth_api.zzadn;
import com.google.android.gms.internal.firebase_auth_api.zzvg;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.warkiz.widget.IndicatorSeekBar;

import app.auth.EmailCredential;
import app.auth.FactorInfo;
import app.buffers.BufferFactory;
import app.byteresource.BytesResource;
import app.bytes.ByteBufferUtil;
import app.calc.CalcMethod;
import app.calc.PrayerCalculator;
import app.calc.TimeOfDay;
import app.callbacks.StopHook;
import app.checks.ClassRef;
import app.checks.NullChecks;
import app.color.ChromaticAdaptation;
import app.color.ColorModelKind;
import app.color.ColorSpec;
import app.color.RgbSpace;
import app.color.WhitePoint;
import app.common.Tuple;
import app.compat.ThrowableSupport;
import app.components.ComponentBuilder;
import app.components.ComponentContext;
import app.download.AppConstants;
import app.constraints.ConstraintsCodec;
import app.continuation.ContImpl;
import app.core.LinearSolver;
import app.core.SolverCache;
import app.core.TextConcat;
import app.crash.FeatureToggles;
import app.crashsettings.SessionData;
import app.crashsettings.Settings;
import app.date.SimpleDate;
import app.db.QuranDbHelper;
import app.download.NetConfig;
import app.easing.EasingEvaluator;
import app.easing.EasingType;
import app.elevation.ElevationOverlay;
import app.enums.EnumSupport;
import app.events.StartHook;
import app.flow.Cont;
import app.geo.LocationParams;
import app.gif.GifImage;
import app.guards.Guard;
import app.imaging.DecodeOptions;
import app.imaging.FileEncoder;
import app.io.ByteStore;
import app.jobs.Clock;
import app.jobs.EmptyState;
import app.jobs.FailedState;
import app.geo.Point2D;
import app.logging.ErrorLogger;
import app.measure.ValueSupplier;
import app.model.BasePath;
import app.model.DocPath;
import app.net.HttpConnection;
import app.net.UrlConnection;
import app.platform.Versions;
import app.prayer.Book;
import app.prayer.Event;
import app.prayer.NextPrayer;
import app.prayer.PrayerTimes;
import app.ranges.IntSpan;
import app.reflect.TypeRef;
import app.request.HttpRequest;
import app.resource.Resource;
import app.result.Outcome;
import app.seekbar.SeekParams;
import app.seekbar.SeekChangeListener;
import app.settings.SettingsParser;
import app.shape.CutCorner;
import app.shape.ElevatedShape;
import app.shape.PathBuilder;
import app.shape.RoundedCorner;
import app.stream.BoundedBuffer;
import app.strings.Concat;
import app.symbols.Marker;
import app.tasks.PendingTask;
import app.tasks.SuccessStep;
import app.tasks.TaskContinuation;
import app.tasks.TaskUtil;
import app.transcode.Transcoder;
import app.util.AppHelpers;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import app.geometry.IntTriple;
import app.view.ViewEventListener;
import app.view.ViewSupport;
import app.widgets.Anchor;
import app.widgets.Widget;
import app.widgets.WidgetContainer;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import kotlinx.coroutines.internal.n;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsHelper implements f6_2, ViewEventListener, ComponentBuilder, ValueSupplier, TaskContinuation, SuccessStep,
        FileEncoder, Transcoder, StartHook, SettingsParser, BufferFactory, SeekChangeListener, StopHook {
    public static PrefsHelper primary;
    public static PrefsHelper secondary;
    public static Context cachedContext;
    public static Boolean cachedIsInstantApp;
    public static SolverCache solverCache;
    public static final o2_2 AUTH_CONFIG = new o2_2();
    public static final p2_2 AUTH_STATE = new p2_2();
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    public static final PrefsHelper ENCODER = new PrefsHelper();
    public static final byte[] BASE64_ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
            83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112,
            113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    public static final PrefsHelper TRANSCODER = new PrefsHelper();
    public static final String[] prayerNames = {"fajr", "dhuhr", "asr", "maghrib", "isha"};
    public static final Marker NO_DECISION = new Marker("NO_DECISION", 5, 0);
    public static final boolean[] FLAGS = new boolean[3];
    public static final PrefsHelper SETTINGS_PARSER = new PrefsHelper();
    public static final PrefsHelper SUCCESS_STEP = new PrefsHelper();
    public static final PrefsHelper CALLBACK = new PrefsHelper();
    public static final int[] APP_BAR_LAYOUT = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, R.attr.elevation, R.attr.expanded, R.attr.liftOnScroll,
            R.attr.liftOnScrollTargetViewId, R.attr.statusBarForeground};
    public static final int[] APP_BAR_LAYOUT_PARAMS = {R.attr.layout_scrollEffect, R.attr.layout_scrollFlags,
            R.attr.layout_scrollInterpolator};
    public static final int[] BOTTOM_SHEET = {android.R.attr.maxWidth, android.R.attr.maxHeight,
            android.R.attr.elevation, R.attr.backgroundTint, R.attr.behavior_draggable, R.attr.behavior_expandedOffset,
            R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable,
            R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed,
            R.attr.gestureInsetBottomIgnored, R.attr.marginLeftSystemWindowInsets,
            R.attr.marginRightSystemWindowInsets, R.attr.marginTopSystemWindowInsets,
            R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets,
            R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay};
    public static final int[] CHIP = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible,
            R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon,
            R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible,
            R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor,
            R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, R.attr.closeIcon, R.attr.closeIconEnabled,
            R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTint,
            R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding,
            R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding};
    public static final int[] CLOCK_FACE = {R.attr.clockFaceBackgroundColor, R.attr.clockNumberTextColor};
    public static final int[] CLOCK_HAND = {R.attr.clockHandColor, R.attr.materialCircleRadius, R.attr.selectorSize};
    public static final int[] EXTENDED_FAB_BEHAVIOR = {R.attr.behavior_autoHide, R.attr.behavior_autoShrink};
    public static final int[] FAB_BEHAVIOR = {R.attr.behavior_autoHide};
    public static final int[] FOREGROUND_LAYOUT = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            R.attr.foregroundInsidePadding};
    public static final int[] AUTO_COMPLETE_TEXT_VIEW = {android.R.attr.inputType, android.R.attr.popupElevation,
            R.attr.simpleItemLayout, R.attr.simpleItemSelectedColor, R.attr.simpleItemSelectedRippleColor,
            R.attr.simpleItems};
    public static final int[] MATERIAL_BUTTON = {android.R.attr.background, android.R.attr.insetLeft,
            android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.cornerRadius, R.attr.elevation, R.attr.icon,
            R.attr.iconGravity, R.attr.iconPadding, R.attr.iconSize, R.attr.iconTint, R.attr.iconTintMode,
            R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor,
            R.attr.strokeWidth, R.attr.toggleCheckedStateOnClick};
    public static final int[] BUTTON_TOGGLE_GROUP = {R.attr.checkedButton, R.attr.selectionRequired,
            R.attr.singleSelection};
    public static final int[] MATERIAL_CALENDAR = {android.R.attr.windowFullscreen, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable,
            R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
    public static final int[] CALENDAR_ITEM = {android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor};
    public static final int[] MATERIAL_CHECK_BOX = {android.R.attr.button, R.attr.buttonCompat, R.attr.buttonIcon,
            R.attr.buttonIconTint, R.attr.buttonIconTintMode, R.attr.buttonTint, R.attr.centerIfNoTextEnabled,
            R.attr.checkedState, R.attr.errorAccessibilityLabel, R.attr.errorShown, R.attr.useMaterialThemeColors};
    public static final int[] MATERIAL_RADIO_BUTTON = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
    public static final int[] MATERIAL_SHAPE = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    public static final int[] MATERIAL_TEXT_APPEARANCE = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            R.attr.lineHeight};
    public static final int[] MATERIAL_TEXT_VIEW = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            R.attr.lineHeight};
    public static final int[] NAVIGATION_VIEW = {android.R.attr.layout_gravity, android.R.attr.background,
            android.R.attr.fitsSystemWindows, android.R.attr.maxWidth, R.attr.bottomInsetScrimEnabled,
            R.attr.dividerInsetEnd, R.attr.dividerInsetStart, R.attr.drawerLayoutCornerSize, R.attr.elevation,
            R.attr.headerLayout, R.attr.itemBackground, R.attr.itemHorizontalPadding, R.attr.itemIconPadding,
            R.attr.itemIconSize, R.attr.itemIconTint, R.attr.itemMaxLines, R.attr.itemRippleColor,
            R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemShapeFillColor,
            R.attr.itemShapeInsetBottom, R.attr.itemShapeInsetEnd, R.attr.itemShapeInsetStart,
            R.attr.itemShapeInsetTop, R.attr.itemTextAppearance, R.attr.itemTextColor, R.attr.itemVerticalPadding,
            R.attr.menu, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.subheaderColor,
            R.attr.subheaderInsetEnd, R.attr.subheaderInsetStart, R.attr.subheaderTextAppearance,
            R.attr.topInsetScrimEnabled};
    public static final int[] RADIAL_VIEW_GROUP = {R.attr.materialCircleRadius};
    public static final int[] SCRIM_INSETS_LAYOUT = {R.attr.insetForeground};
    public static final int[] SCROLLING_VIEW_BEHAVIOR = {R.attr.behavior_overlapTop};
    public static final int[] SHAPE_APPEARANCE = {R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft,
            R.attr.cornerFamilyBottomRight, R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight,
            R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight};
    public static final int[] SNACKBAR_LAYOUT = {android.R.attr.maxWidth, R.attr.actionTextColorAlpha,
            R.attr.animationMode, R.attr.backgroundOverlayColorAlpha, R.attr.backgroundTint,
            R.attr.backgroundTintMode, R.attr.elevation, R.attr.maxActionInlineWidth, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay};
    public static final int[] TEXT_APPEARANCE = {android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily,
            R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};
    public static final int[] TEXT_INPUT_EDIT_TEXT = {R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] TEXT_INPUT_LAYOUT = {android.R.attr.enabled, android.R.attr.textColorHint,
            android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms,
            android.R.attr.minEms, R.attr.boxBackgroundColor, R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop,
            R.attr.boxCornerRadiusBottomEnd, R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd,
            R.attr.boxCornerRadiusTopStart, R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth,
            R.attr.boxStrokeWidthFocused, R.attr.counterEnabled, R.attr.counterMaxLength,
            R.attr.counterOverflowTextAppearance, R.attr.counterOverflowTextColor, R.attr.counterTextAppearance,
            R.attr.counterTextColor, R.attr.endIconCheckable, R.attr.endIconContentDescription,
            R.attr.endIconDrawable, R.attr.endIconMode, R.attr.endIconTint, R.attr.endIconTintMode,
            R.attr.errorContentDescription, R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint,
            R.attr.errorIconTintMode, R.attr.errorTextAppearance, R.attr.errorTextColor, R.attr.expandedHintEnabled,
            R.attr.helperText, R.attr.helperTextEnabled, R.attr.helperTextTextAppearance, R.attr.helperTextTextColor,
            R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor,
            R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled,
            R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText,
            R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText,
            R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription,
            R.attr.startIconDrawable, R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText,
            R.attr.suffixTextAppearance, R.attr.suffixTextColor};
    public static final int[] THEME_ENFORCEMENT = {android.R.attr.textAppearance, R.attr.enforceMaterialTheme,
            R.attr.enforceTextAppearance};
    public static final int[] RAISED_BUTTON = {R.attr.backgroundColor, R.attr.corners, R.attr.normalHeight,
            R.attr.pressedHeight, R.attr.shadowColor};
    public static final int[] NUMBER_PICKER = {R.attr.mnpEditable, R.attr.mnpFontname, R.attr.mnpMaxValue,
            R.attr.mnpMinValue, R.attr.mnpSeparatorColor, R.attr.mnpTextColor, R.attr.mnpTextSize,
            R.attr.mnpTextStyle, R.attr.mnpValue, R.attr.mnpWrapped};
    public static final Marker COMPLETING_ALREADY = new Marker("COMPLETING_ALREADY", 5, 0);
    public static final Marker COMPLETING_WAITING_CHILDREN = new Marker("COMPLETING_WAITING_CHILDREN", 5, 0);
    public static final Marker COMPLETING_RETRY = new Marker("COMPLETING_RETRY", 5, 0);
    public static final Marker TOO_LATE_TO_CANCEL = new Marker("TOO_LATE_TO_CANCEL", 5, 0);
    public static final Marker SEALED = new Marker("SEALED", 5, 0);
    public static final EmptyState EMPTY_ACTIVE;
    public static final WhitePoint WHITE_C;
    public static final WhitePoint WHITE_D50;
    public static final WhitePoint WHITE_D60;
    public static final WhitePoint WHITE_D65;
    public static final float[] D50_XYZ;
    public static final int[] RECYCLER_VIEW;

    static {
        new EmptyState(false);
        EMPTY_ACTIVE = new EmptyState(true);
        WHITE_C = new WhitePoint(0.31006F, 0.31616F);
        WHITE_D50 = new WhitePoint(0.34567F, 0.3585F);
        WHITE_D60 = new WhitePoint(0.32168F, 0.33767F);
        WHITE_D65 = new WhitePoint(0.31271F, 0.32902F);
        D50_XYZ = new float[]{0.964212F, 1.0F, 0.825188F};
        RECYCLER_VIEW = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability, R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager,
                R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    }

    public PrefsHelper() {
    }

    public PrefsHelper(int i) {
    }

    public PrefsHelper(Object o) {
    }

    public static void requireTrue(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String lenientFormat(String template, Object... args) {
        String text = String.valueOf(template);
        int i = 0;
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + '@'
                            + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = arg;
        }
        StringBuilder builder = new StringBuilder(args.length * 16 + text.length());
        int start = 0;
        for (; i < args.length; i++) {
            int placeholder = text.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(text, start, placeholder);
            builder.append(args[i]);
            start = placeholder + 2;
        }
        builder.append(text, start, text.length());
        // Arguments without a placeholder are appended in square brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static int indexOf(int[] values, int value) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static void checkMatchParent(WidgetContainer container, LinearSolver solver, Widget widget) {
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        int parentHorizontal = container.dimensionBehaviors[0];
        int[] behaviors = widget.dimensionBehaviors;
        if (parentHorizontal != 2 && behaviors[0] == 4) {
            Anchor left = widget.left;
            int leftMargin = left.margin;
            int width = container.getWidth();
            Anchor right = widget.right;
            int rightEdge = width - right.margin;
            left.solverVariable = solver.createObjectVariable(left);
            right.solverVariable = solver.createObjectVariable(right);
            solver.addEquality(left.solverVariable, leftMargin);
            solver.addEquality(right.solverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int newWidth = widget.width = rightEdge - leftMargin;
            int minWidth = widget.minWidth;
            if (newWidth < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            Anchor top = widget.top;
            int topMargin = top.margin;
            int height = container.getHeight();
            Anchor bottom = widget.bottom;
            int bottomEdge = height - bottom.margin;
            top.solverVariable = solver.createObjectVariable(top);
            bottom.solverVariable = solver.createObjectVariable(bottom);
            solver.addEquality(top.solverVariable, topMargin);
            solver.addEquality(bottom.solverVariable, bottomEdge);
            if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                Anchor baseline = widget.baseline;
                solver.addEquality(baseline.solverVariable = solver.createObjectVariable(baseline),
                        widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int newHeight = widget.height = bottomEdge - topMargin;
            int minHeight = widget.minHeight;
            if (newHeight < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    public static int mapCapacity(int i10) {
        if (i10 >= 0) {
            if (i10 < 3) {
                i10++;
            } else if (i10 < 1073741824) {
                i10 = (int) (i10 / 0.75F + 1.0F);
            } else {
                i10 = Integer.MAX_VALUE;
            }
        }
        return i10;
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static final float[] mul3x3(float[] lhs, float[] rhs) {
        float[] result = new float[9];
        result[0] = lhs[0] * rhs[0] + lhs[3] * rhs[1] + lhs[6] * rhs[2];
        result[1] = lhs[1] * rhs[0] + lhs[4] * rhs[1] + lhs[7] * rhs[2];
        result[2] = lhs[2] * rhs[0] + lhs[5] * rhs[1] + lhs[8] * rhs[2];
        result[3] = lhs[0] * rhs[3] + lhs[3] * rhs[4] + lhs[6] * rhs[5];
        result[4] = lhs[1] * rhs[3] + lhs[4] * rhs[4] + lhs[7] * rhs[5];
        result[5] = lhs[2] * rhs[3] + lhs[5] * rhs[4] + lhs[8] * rhs[5];
        result[6] = lhs[0] * rhs[6] + lhs[3] * rhs[7] + lhs[6] * rhs[8];
        result[7] = lhs[1] * rhs[6] + lhs[4] * rhs[7] + lhs[7] * rhs[8];
        result[8] = lhs[2] * rhs[6] + lhs[5] * rhs[7] + lhs[8] * rhs[8];
        return result;
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /** Multiplies a diagonal matrix, given as its three diagonal values, by a 3x3 matrix. */
    public static final float[] mul3x3Diag(float[] lhs, float[] rhs) {
        float[] result = new float[9];
        result[0] = lhs[0] * rhs[0];
        result[1] = lhs[1] * rhs[1];
        result[2] = lhs[2] * rhs[2];
        result[3] = lhs[0] * rhs[3];
        result[4] = lhs[1] * rhs[4];
        result[5] = lhs[2] * rhs[5];
        result[6] = lhs[0] * rhs[6];
        result[7] = lhs[1] * rhs[7];
        result[8] = lhs[2] * rhs[8];
        return result;
    }

    public static void checkNotNullWithMessage(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /** Multiplies a 3x3 matrix by a vector of three values, in place. */
    public static final void mul3x3Float3(float[] lhs, float[] rhs) {
        float r0 = rhs[0];
        float r1 = rhs[1];
        float r2 = rhs[2];
        rhs[0] = lhs[0] * r0 + lhs[3] * r1 + lhs[6] * r2;
        rhs[1] = lhs[1] * r0 + lhs[4] * r1 + lhs[7] * r2;
        rhs[2] = lhs[2] * r0 + lhs[5] * r1 + lhs[8] * r2;
    }

    public static final float[] chromaticAdaptation(float[] matrix, float[] sourceWhite, float[] destinationWhite) {
        mul3x3Float3(matrix, sourceWhite);
        mul3x3Float3(matrix, destinationWhite);
        float[] lms = {destinationWhite[0] / sourceWhite[0], destinationWhite[1] / sourceWhite[1],
                destinationWhite[2] / sourceWhite[2]};
        return mul3x3(invert3x3(matrix), mul3x3Diag(lms, matrix));
    }

    public static void applyHintFromParent(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    public static final void closeFinally(Closeable closeable, Throwable th) throws IOException {
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable th2) {
            addSuppressedException(th, th2);
        }
    }

    public static boolean isWriteMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static String getCurrentPrayer(String time) {
        int i = 0;
        PrayerTimes today = getPrayerTimesForDay(0);
        long now = time != null && !time.isEmpty() ? PrayerTimes.toMillis(Calendar.getInstance(), time)
                : System.currentTimeMillis();
        long[] distances = {today.fajrMillis, today.dhuhrMillis, today.asrMillis, today.maghribMillis,
                today.ishaMillis};
        for (int j = 0; j < 5; j++) {
            distances[j] = Math.abs(now - distances[j]);
        }
        int nearest = 0;
        for (; i < 5; i++) {
            if (distances[i] < distances[nearest]) {
                nearest = i;
            }
        }
        if (nearest == 0) {
            return "fajr";
        }
        if (nearest == 1) {
            return "dhuhr";
        }
        if (nearest == 2) {
            return "asr";
        }
        if (nearest == 3) {
            return "maghrib";
        }
        if (nearest == 4) {
            return "isha";
        }
        return "";
    }

    public static boolean hasPrayerTimes(String city) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return false;
        }
        try {
            Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(
                    "SELECT * FROM staticprayertimes WHERE city LIKE ? LIMIT 1", new String[]{city});
            cursor.moveToLast();
            int count = cursor.getCount();
            cursor.close();
            if (count <= 0) {
                boolean found;
                if (QuranDbHelper.prayerTimesDb == null) {
                    MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                    found = false;
                } else {
                    try {
                        Cursor extra = QuranDbHelper.prayerTimesDb.rawQuery(
                                "SELECT Field3 FROM extra WHERE Field2 LIKE ? AND Field1='prayer_time' LIMIT 1",
                                new String[]{city});
                        extra.moveToNext();
                        found = extra.getCount() > 0;
                        extra.close();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        found = false;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public static final boolean whitePointsEqual(WhitePoint a, WhitePoint b) {
        if (a == b) {
            return true;
        }
        return Math.abs(a.x - b.x) < 0.001F && Math.abs(a.y - b.y) < 0.001F;
    }

    public static String normalizeText(String text) {
        return text.trim();
    }

    public static boolean cityExists(String city) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return false;
        }
        int count;
        try {
            Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery("SELECT * FROM cities WHERE city LIKE ? LIMIT 1",
                    new String[]{city});
            cursor.moveToLast();
            count = cursor.getCount();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
        return count > 0;
    }

    public static PrefsHelper createCornerTreatment(int family) {
        if (family == 1) {
            return new CutCorner();
        }
        return new RoundedCorner();
    }

    public static byte[] readBytes(InputStream inputStream, int bytesToRead) throws IOException {
        byte[] data = new byte[bytesToRead];
        int pos = 0;
        while (pos < bytesToRead) {
            int rs = inputStream.read(data, pos, bytesToRead - pos);
            if (rs < 0) {
                throw new IllegalStateException(TextConcat.withInt("Not enough bytes to read: ", bytesToRead));
            }
            pos += rs;
        }
        return data;
    }

    public static final Outcome.Failure createFailure(Throwable exception) {
        return new Outcome.Failure(exception);
    }

    public static byte[] readCompressed(FileInputStream fileInputStream, int zippedSize, int expectedSizeInBytes) throws IOException {
        Inflater decompresser = new Inflater();
        try {
            byte[] result = new byte[expectedSizeInBytes];
            byte[] buffer = new byte[2048];
            int totalBytesRead = 0;
            int bytesInflated = 0;
            while (!decompresser.finished() && !decompresser.needsDictionary() && totalBytesRead < zippedSize) {
                int bytesRead = fileInputStream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + zippedSize + " bytes");
                }
                decompresser.setInput(buffer, 0, bytesRead);
                int availableDecompressedBufferSize = expectedSizeInBytes - bytesInflated;
                try {
                    bytesInflated += decompresser.inflate(result, bytesInflated, availableDecompressedBufferSize);
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (totalBytesRead != zippedSize) {
                String message = "Didn't read enough bytes during decompression. expected=" + zippedSize + " actual=" + totalBytesRead;
                throw new IllegalStateException(message);
            }
            if (!decompresser.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return result;
        } finally {
            decompresser.end();
        }
    }

    public static ArrayList getBooksInProgress() {
        try {
            if (QuranDbHelper.tnBooksDb == null) {
                MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return null;
            }
            ArrayList books = new ArrayList<>();
            String query = String.format("SELECT * FROM book_data WHERE (fav_time NOT NULL AND fav_time > 0) OR (at_page NOT NULL AND at_page > 0) ORDER BY fav_time ASC");
            Cursor cursor = QuranDbHelper.tnBooksDb.rawQuery(query, null);
            while (cursor.moveToNext()) {
                books.add(readBookFromCursor(cursor));
            }
            return books;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public static long readLongLE(InputStream inputStream, int nbBytesToRead) throws IOException {
        byte[] data = readBytes(inputStream, nbBytesToRead);
        long rv = 0;
        for (int i = 0; i < nbBytesToRead; i++) {
            rv += ((long) (data[i] & 0xff)) << (8 * i);
        }
        return rv;
    }

    public static DocPath decodeResourcePath(String pathString) {
        int length = pathString.length();
        checkArgument(length >= 2, "Invalid path \"%s\"", pathString);
        List segments;
        if (length == 2) {
            checkArgument(pathString.charAt(0) == '\u0001' && pathString.charAt(1) == '\u0001',
                    "Non-empty path \"%s\" had length 2", pathString);
            segments = Collections.emptyList();
        } else {
            int maxSeparatorIndex = pathString.length() - 2;
            ArrayList accumulator = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            int segmentEndIndex;
            // Segments are separated by \u0001\u0001; \u0001\u0010 stands for a null char and \u0001\u0011 for \u0001.
            for (int segmentStartIndex = 0; segmentStartIndex < length; segmentStartIndex = segmentEndIndex + 2) {
                segmentEndIndex = pathString.indexOf(1, segmentStartIndex);
                if (segmentEndIndex < 0 || segmentEndIndex > maxSeparatorIndex) {
                    throw new IllegalArgumentException(Concat.join3("Invalid encoded resource path: \"", pathString, "\""));
                }
                int markerIndex = segmentEndIndex + 1;
                char marker = pathString.charAt(markerIndex);
                if (marker != '\u0001') {
                    if (marker != '\u0010') {
                        if (marker != '\u0011') {
                            throw new IllegalArgumentException(Concat.join3("Invalid encoded resource path: \"", pathString, "\""));
                        }
                        builder.append(pathString.substring(segmentStartIndex, markerIndex));
                    } else {
                        builder.append(pathString.substring(segmentStartIndex, segmentEndIndex));
                        builder.append('\0');
                    }
                } else {
                    String segment = pathString.substring(segmentStartIndex, segmentEndIndex);
                    if (builder.length() != 0) {
                        builder.append(segment);
                        segment = builder.toString();
                        builder.setLength(0);
                    }
                    accumulator.add(segment);
                }
            }
            segments = accumulator;
        }
        return segments.isEmpty() ? DocPath.EMPTY : new DocPath(segments);
    }

    public static int readShortLE(ByteArrayInputStream stream) throws IOException {
        return (int) readLongLE(stream, 2);
    }

    public static int dpToPx(Context context, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    public static final Object toResult(Object obj) {
        if (obj instanceof FailedState) {
            return createFailure(((FailedState) obj).cause);
        }
        return obj;
    }

    public static float easeInOut(float i, float f, float f6) {
        float i2 = i / (f6 / 2.0f);
        if (i2 < 1.0f) {
            return ((f / 2.0f) * i2 * i2 * i2) + 0.0f;
        }
        float i3 = i2 - 2.0f;
        return ((f / 2.0f) * ((i3 * i3 * i3) + 2.0f)) + 0.0f;
    }

    public static void replaceFile(String str, String str2) throws IOException {
        File file = new File(str);
        try {
            File file2 = new File(str2);
            if (file2.exists() && !file2.delete()) {
                throw new IOException("Deletion Failed");
            }
            if (!file.renameTo(file2)) {
                throw new IOException("Rename Failed");
            }
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static final boolean hasFlag(int i10, int i11) {
        return (i10 & i11) == i11;
    }

    public static void resetTasbih(int tasbihId) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            String command = String.format("UPDATE tasbih SET time=0, count=0 WHERE id=%s",
                    AppUtils.toEnglishDigits(Integer.valueOf(tasbihId)));
            QuranDbHelper.prayerTimesDb.execSQL(command);
        } catch (Exception e7) {
            ErrorLogger.log(e7);
        }
    }

    public static String encodeResourcePath(BasePath path) {
        StringBuilder sb2 = new StringBuilder();
        int length = path.length();
        for (int i10 = 0; i10 < length; i10++) {
            if (sb2.length() > 0) {
                sb2.append('\u0001');
                sb2.append('\u0001');
            }
            String segment = path.getSegment(i10);
            int max = segment.length();
            for (int j10 = 0; j10 < max; j10++) {
                char c = segment.charAt(j10);
                if (c != '\0') {
                    if (c != '\u0001') {
                        sb2.append(c);
                    } else {
                        sb2.append('\u0001');
                        sb2.append('\u0011');
                    }
                } else {
                    sb2.append('\u0001');
                    sb2.append('\u0010');
                }
            }
        }
        return sb2.append('\u0001').append('\u0001').toString();
    }

    public static void setPrayerOption(String kind, String prayer, boolean enabled) {
        AppUtils.putPref("is_" + prayer + "_" + kind + "_enabled", enabled);
    }

    public static String getPrayerName(String prayer) {
        int index;
        switch (prayer) {
            case "asr":
                index = 3;
                break;
            case "fajr":
                index = 1;
                break;
            case "isha":
                index = 5;
                break;
            case "dhuhr":
                index = 2;
                break;
            case "maghrib":
                index = 4;
                break;
            default:
                index = -1;
                break;
        }
        if (index == 2) {
            return "\u0646\u06cc\u0648\u06d5\u0695\u06c6";
        }
        if (index == 3) {
            return "\u0639\u06d5\u0633\u0631";
        }
        if (index == 4) {
            return "\u0626\u06ce\u0648\u0627\u0631\u06d5";
        }
        if (index == 5) {
            return "\u062e\u06d5\u0648\u062a\u0646\u0627\u0646";
        }
        return "\u0628\u06d5\u06cc\u0627\u0646\u06cc";
    }

    public static void setParentAbsoluteElevation(View view, ElevatedShape shape) {
        ElevationOverlay overlay = shape.state.overlayProvider;
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                elevation += ViewSupport.Elevation.getElevation(parentView);
            }
            ElevatedShape.State state = shape.state;
            if (state.parentAbsoluteElevation != elevation) {
                state.parentAbsoluteElevation = elevation;
                shape.updateZ();
            }
        }
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static void updateTasbihCount(int tasbihId, int count) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            String command = String.format("UPDATE tasbih SET count=%s WHERE id=%s",
                    AppUtils.toEnglishDigits(Integer.valueOf(count)), AppUtils.toEnglishDigits(Integer.valueOf(tasbihId)));
            QuranDbHelper.prayerTimesDb.execSQL(command);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static View findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View viewById = viewGroup.getChildAt(i).findViewById(id);
            if (viewById != null) {
                return viewById;
            }
        }
        return null;
    }

    public static int smear(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static int compareDoubles(double d, double d10) {
        if (d < d10) {
            return -1;
        }
        if (d > d10) {
            return 1;
        }
        if (d == d10) {
            return 0;
        }
        if (!Double.isNaN(d10)) {
            return -1;
        }
        return !Double.isNaN(d) ? 1 : 0;
    }

    public static int spToPx(Context context, float f6) {
        return (int) ((f6 * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public static Book readBookFromCursor(Cursor cursor) {
        Book book = new Book();
        cursor.getInt(cursor.getColumnIndex("id"));
        book.uniqueText = cursor.getString(cursor.getColumnIndex("unique_text"));
        try {
            book.favTime = cursor.getLong(cursor.getColumnIndex("fav_time"));
        } catch (Exception e7) {
            book.favTime = 0L;
        }
        book.title = cursor.getString(cursor.getColumnIndex("title"));
        book.writer = cursor.getString(cursor.getColumnIndex("writer"));
        book.extraText = cursor.getString(cursor.getColumnIndex("extra_text"));
        try {
            book.pageCount = cursor.getInt(cursor.getColumnIndex("page_number"));
        } catch (Exception e7) {
            book.pageCount = 0;
        }
        try {
            book.atPage = cursor.getInt(cursor.getColumnIndex("at_page"));
        } catch (Exception e7) {
            book.atPage = 0;
        }
        try {
            cursor.getInt(cursor.getColumnIndex("extra_number"));
        } catch (Exception e7) {
        }
        book.bookColor = cursor.getString(cursor.getColumnIndex("book_color"));
        book.textColor = cursor.getString(cursor.getColumnIndex("text_color"));
        book.url = cursor.getString(cursor.getColumnIndex("url"));
        book.coverUrl = cursor.getString(cursor.getColumnIndex("url_cover"));
        if (book.url == null || book.url.isEmpty()) {
            book.url = TextConcat.finish(new StringBuilder().append(AppConstants.BASE_PATH).append("/books/"), book.uniqueText, ".pdf");
        } else if (book.url != null && book.url.equals("pdf")) {
            book.url = TextConcat.finish(new StringBuilder().append(AppConstants.BASE_PATH).append("/books/"), book.uniqueText, ".pdf");
        }
        if (book.coverUrl == null || book.coverUrl.isEmpty()) {
            book.coverUrl = TextConcat.finish(new StringBuilder().append(AppConstants.BASE_PATH).append("/books/"), book.uniqueText, ".jpg");
        } else if (book.coverUrl != null && book.coverUrl.equals("jpg")) {
            book.coverUrl = TextConcat.finish(new StringBuilder().append(AppConstants.BASE_PATH).append("/books/"), book.uniqueText, ".jpg");
        }
        book.fileName = book.uniqueText;
        book.backgroundColor = book.bookColor;
        return book;
    }

    public static final long systemProp(String property, long defaultValue, long minValue, long maxValue) {
        int i$iv = n.a;
        String value = null;
        try {
            value = System.getProperty(property);
        } catch (SecurityException ignored) {
        }
        if (value != null) {
            if (!(10 <= new IntSpan(2, 36).last)) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntSpan(2, 36));
            }
            int length = value.length();
            Long parsed;
            // Decimal parse into a negative accumulator, null when the text is not a valid long.
            parse: {
                invalid: {
                    if (length != 0) {
                        char first = value.charAt(0);
                        long limit;
                        int index;
                        boolean negative;
                        if (first < '0') {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                                negative = true;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                index = 1;
                                limit = -9223372036854775807L;
                                negative = false;
                            }
                        } else {
                            index = 0;
                            limit = -9223372036854775807L;
                            negative = false;
                        }
                        long result = 0L;
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                parsed = negative ? result : -result;
                                break parse;
                            }
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long shifted = result * 10;
                            if (shifted < limit + digit) {
                                break;
                            }
                            result = shifted - digit;
                            index++;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + property + "' has unrecognized value '" + value + "'");
            }
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + property + "' should be in range " + minValue + ".."
                        + maxValue + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }

    public static ArrayList getTasbihsInProgress() {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        ArrayList<Event> reminders = new ArrayList<>();
        String format = String.format("SELECT id, count, zikr, time FROM tasbih WHERE count > 0");
        Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(format, null);
        while (rawQuery.moveToNext()) {
            Event reminder = new Event(rawQuery.getInt(rawQuery.getColumnIndex("id")), rawQuery.getInt(rawQuery.getColumnIndex("count")), rawQuery.getString(rawQuery.getColumnIndex("zikr")));
            try {
                reminder.type = rawQuery.getInt(rawQuery.getColumnIndex("time"));
            } catch (Exception e7) {
                reminder.type = 0;
            }
            reminders.add(reminder);
        }
        return reminders;
    }

    public static int systemPropInt(String str, int i14, int i15, int i16, int i17) {
        return (int) systemProp(str, i14, (i17 & 4) != 0 ? 1 : i15, (i17 & 8) != 0 ? Integer.MAX_VALUE : i16);
    }

    public static ArrayList getFavoriteAzkarChapters() {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        ArrayList<Event> reminders = new ArrayList<>();
        String format = String.format("SELECT _id, fav_time FROM azkar_chapters WHERE fav_time > 0");
        Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(format, null);
        while (rawQuery.moveToNext()) {
            int id = rawQuery.getInt(rawQuery.getColumnIndex("_id"));
            long fav_time = rawQuery.getLong(rawQuery.getColumnIndex("fav_time"));
            reminders.add(new Event(fav_time, id));
        }
        return reminders;
    }

    public static final Map toSingletonMap(LinkedHashMap map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    public static Book findBookByUniqueText(String uniqueText) {
        try {
            if (QuranDbHelper.tnBooksDb == null) {
                MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return null;
            }
            Cursor rawQuery = QuranDbHelper.tnBooksDb.rawQuery("SELECT * FROM book_data WHERE unique_text=?",
                    new String[]{uniqueText});
            rawQuery.moveToNext();
            return readBookFromCursor(rawQuery);
        } catch (Exception e7) {
            ErrorLogger.log(e7);
            return null;
        }
    }

    public static final double unsignedToDouble(long value) {
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    public static String getPrayerCityName(String str) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return str;
        }
        try {
            Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(
                    "SELECT Field3 FROM extra WHERE Field2 LIKE ? AND Field1='prayer_time' LIMIT 1", new String[]{str});
            rawQuery.moveToNext();
            if (rawQuery.getCount() > 0) {
                str = rawQuery.getString(0);
            }
            rawQuery.close();
            return str;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return str;
        }
    }

    public static void incrementTasbih(int tasbihId, int incCount, int incTime) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            String command = String.format("UPDATE tasbih SET count=count+%s, time=time+%s WHERE id=%s",
                    AppUtils.toEnglishDigits(Integer.valueOf(incCount)), AppUtils.toEnglishDigits(Integer.valueOf(incTime)),
                    AppUtils.toEnglishDigits(Integer.valueOf(tasbihId)));
            QuranDbHelper.prayerTimesDb.execSQL(command);
        } catch (Exception e7) {
            ErrorLogger.log(e7);
        }
    }

    public static Point2D findCityCoordinates(String city) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        try {
            Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery("SELECT * FROM cities WHERE city LIKE ?", new String[]{city});
            if (rawQuery.moveToNext()) {
                double longitude = Double.parseDouble(rawQuery.getString(rawQuery.getColumnIndex("lon")));
                double latitude = Double.parseDouble(rawQuery.getString(rawQuery.getColumnIndex("lat")));
                rawQuery.close();
                return new Point2D(latitude, longitude);
            }
            rawQuery.close();
        } catch (Exception e7) {
            ErrorLogger.log(e7);
        }
        return null;
    }

    public static void updateAzkarFavTime(long favTime, int chapterId) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            String command = String.format("UPDATE azkar_chapters SET fav_time=%s WHERE _id=%s",
                    AppUtils.toEnglishDigits(Long.valueOf(favTime)), Integer.valueOf(chapterId));
            QuranDbHelper.prayerTimesDb.execSQL(command);
        } catch (Exception e7) {
            ErrorLogger.log(e7);
        }
    }

    public static String getPrayerCityLabel(String str) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return str;
        }
        try {
            Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(
                    "SELECT Field4 FROM extra WHERE Field2 LIKE ? AND Field1='prayer_time' LIMIT 1", new String[]{str});
            rawQuery.moveToNext();
            if (rawQuery.getCount() > 0) {
                str = rawQuery.getString(0);
            }
            rawQuery.close();
            return str;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return str;
        }
    }

    public static void writeDeflated(ByteArrayOutputStream stream, byte[] contents) throws IOException {
        writeLongLE(stream, contents.length, 4);
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        try {
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream dos = new DeflaterOutputStream(deflated, deflater)) {
                dos.write(contents);
            }
            byte[] deflatedContent = deflated.toByteArray();
            writeLongLE(stream, deflatedContent.length, 4);
            stream.write(deflatedContent);
        } finally {
            deflater.end();
        }
    }

    public static void writeLongLE(ByteArrayOutputStream stream, long data, int nbBytesToWrite) throws IOException {
        byte[] buff = new byte[nbBytesToWrite];
        for (int i = 0; i < nbBytesToWrite; i++) {
            buff[i] = (byte) ((data >> (i * 8)) & 0xff);
        }
        stream.write(buff);
    }

    public static Drawable getDrawable(Context context, int i10) {
        return ResourceManagerInternal.get().getDrawable(context, i10);
    }

    public static void writeShortLE(ByteArrayOutputStream stream, int value) throws IOException {
        writeLongLE(stream, value, 2);
    }

    public static final Class javaObjectType(TypeRef type) {
        Class javaClass = ((ClassRef) type).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    public static int toOneBased(int i10) {
        if (i10 == 0) {
            return 1;
        }
        if (i10 == 1) {
            return 2;
        }
        if (i10 == 2) {
            return 3;
        }
        if (i10 == 3) {
            return 4;
        }
        if (i10 == 4) {
            return 5;
        }
        if (i10 != 5) {
            return i10 != 6 ? 0 : 7;
        }
        return 6;
    }

    public static NextPrayer getNextPrayerTime() {
        Calendar now = Calendar.getInstance();
        PrayerTimes today = getPrayerTimesForDay(0);
        ArrayList times = new ArrayList();
        times.add(today.fajr);
        times.add(today.dhuhr);
        times.add(today.asr);
        times.add(today.maghrib);
        times.add(today.isha);
        times.add(getPrayerTimesForDay(1).fajr);
        int dayOffset = 0;
        int index = 0;
        while (true) {
            if (index >= times.size()) {
                index = 0;
                break;
            }
            if (index == times.size() - 1) {
                dayOffset = 1;
            }
            if (now.getTimeInMillis() < PrayerTimeActivity.toMillisWithOffset(dayOffset, (String) times.get(index))) {
                break;
            }
            index++;
        }
        String timeText = (String) times.get(index);
        int hour = Integer.parseInt(timeText.substring(0, timeText.indexOf(":")));
        int minute = Integer.parseInt(timeText.substring(timeText.indexOf(":") + 1));
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.add(Calendar.DATE, dayOffset);
        NextPrayer nextPrayer = new NextPrayer();
        nextPrayer.time = time;
        String name = "";
        if (index == 0) {
            nextPrayer.index = 0;
            name = "fajr";
        } else if (index == 1) {
            nextPrayer.index = 1;
            name = "dhuhr";
        } else if (index == 2) {
            nextPrayer.index = 2;
            name = "asr";
        } else if (index == 3) {
            nextPrayer.index = 3;
            name = "maghrib";
        } else if (index == 4) {
            nextPrayer.index = 4;
            name = "isha";
        } else if (index == 5) {
            nextPrayer.index = 0;
            name = "fajr";
        }
        nextPrayer.name = name;
        return nextPrayer;
    }

    public static q_2 toRequest(EmailCredential credential) {
        String signInLink = credential.signInLink;
        if (!TextUtils.isEmpty(signInLink)) {
            boolean returnSecureToken = credential.returnSecureToken;
            q_2 request = new q_2();
            String linkEmail = credential.linkEmail;
            Guard.notEmpty(linkEmail);
            request.l = linkEmail;
            Guard.notEmpty(signInLink);
            request.o = signInLink;
            request.q = returnSecureToken;
            return request;
        }
        boolean returnSecureToken = credential.returnSecureToken;
        q_2 request = new q_2();
        String email = credential.email;
        Guard.notEmpty(email);
        request.m = email;
        String password = credential.password;
        Guard.notEmpty(password);
        request.n = password;
        request.q = returnSecureToken;
        return request;
    }

    public static PrayerTimes loadPrayerTimes(String str, String date) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            new QuranDbHelper(AppUtils.appContext);
        }
        String str2 = AppUtils.toEnglishDigits(date);
        try {
            if (!hasPrayerTimes(str) && !hasPrayerTimes(getPrayerCityName(str))) {
                LocationParams location = new LocationParams(findCityCoordinates(str).first, findCityCoordinates(str).second,
                        AppUtils.getIntPref(3, "prayer_lib_gmt_diff"), AppUtils.getIntPref(0, "prayer_lib_dst"));
                CalcMethod method = CalcMethod.STANDARD;
                PrayerCalculator calculator = new PrayerCalculator(location, method);
                if (str2.length() == 5) {
                    str2 = str2 + "-" + Calendar.getInstance().get(Calendar.YEAR);
                }
                int month = Integer.parseInt(str2.substring(0, str2.indexOf("-")));
                int day = Integer.parseInt(str2.substring(str2.indexOf("-") + 1, str2.lastIndexOf("-")));
                int year = Integer.parseInt(str2.substring(str2.lastIndexOf("-") + 1));
                Tuple times = calculator.calculate(new SimpleDate(day, month, year));
                return new PrayerTimes(str2,
                        String.format("%02d:%02d", Integer.valueOf(times.first().hour), Integer.valueOf(times.first().minute)),
                        String.format("%02d:%02d", Integer.valueOf(((TimeOfDay[]) times.values)[1].hour),
                                Integer.valueOf(((TimeOfDay[]) times.values)[1].minute)),
                        String.format("%02d:%02d", Integer.valueOf(((TimeOfDay[]) times.values)[2].hour),
                                Integer.valueOf(((TimeOfDay[]) times.values)[2].minute)),
                        String.format("%02d:%02d", Integer.valueOf(((TimeOfDay[]) times.values)[3].hour),
                                Integer.valueOf(((TimeOfDay[]) times.values)[3].minute)),
                        String.format("%02d:%02d", Integer.valueOf(((TimeOfDay[]) times.values)[4].hour),
                                Integer.valueOf(((TimeOfDay[]) times.values)[4].minute)),
                        String.format("%02d:%02d", Integer.valueOf(times.last().hour), Integer.valueOf(times.last().minute)));
            }
            String dayAndMonth = str2.length() > 5 ? str2.substring(0, str2.lastIndexOf("-")) : str2;
            Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(
                    "SELECT * FROM staticprayertimes WHERE city LIKE ? AND date LIKE ?",
                    new String[]{getPrayerCityName(str), AppUtils.toEnglishDigits(dayAndMonth)});
            if (rawQuery.moveToNext()) {
                PrayerTimes result = new PrayerTimes(dayAndMonth, rawQuery.getString(rawQuery.getColumnIndex("fajr")),
                        rawQuery.getString(rawQuery.getColumnIndex("sunrise")),
                        rawQuery.getString(rawQuery.getColumnIndex("dhuhr")),
                        rawQuery.getString(rawQuery.getColumnIndex("asr")),
                        rawQuery.getString(rawQuery.getColumnIndex("maghrib")),
                        rawQuery.getString(rawQuery.getColumnIndex("isha")));
                rawQuery.close();
                return result;
            }
            rawQuery.close();
        } catch (Exception e7) {
            ErrorLogger.log(e7);
        }
        return null;
    }

    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        StringBuilder sb2 = new StringBuilder();
        String language = locale.getLanguage();
        if (language != null) {
            sb2.append(language);
            String country = locale.getCountry();
            if (country != null) {
                sb2.append("-");
                sb2.append(country);
            }
        }
        if (!locale.equals(Locale.US)) {
            if (sb2.length() > 0) {
                sb2.append(", ");
            }
            String language2 = Locale.US.getLanguage();
            if (language2 != null) {
                sb2.append(language2);
                String country2 = Locale.US.getCountry();
                if (country2 != null) {
                    sb2.append("-");
                    sb2.append(country2);
                }
            }
        }
        return sb2.toString();
    }

    public static PrayerTimes getPrayerTimesForDay(int dayOffset) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, dayOffset);
        return loadPrayerTimes(AppUtils.getLocationName(true), String.format("%02d-%02d-%04d", Integer.valueOf(instance.get(Calendar.MONTH) + 1),
                Integer.valueOf(instance.get(Calendar.DATE)), Integer.valueOf(instance.get(Calendar.YEAR))));
    }

    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class)
                    .invoke(null, key);
            if (value != null && String.class.isAssignableFrom(value.getClass())) {
                return (String) value;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static UrlConnection followRedirects(HttpConnection connection, HttpRequest request)
            throws IOException, IllegalAccessException {
        UrlConnection current = (UrlConnection) connection;
        int responseCode = current.getResponseCode();
        String location = current.connection.getHeaderField("Location");
        int redirects = 0;
        while (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300
                || responseCode == 307 || responseCode == 308) {
            if (location == null) {
                throw new IllegalAccessException("Location is null");
            }
            request.url = location;
            current = NetConfig.INSTANCE.newConnection();
            current.connect(request);
            responseCode = current.getResponseCode();
            location = current.connection.getHeaderField("Location");
            if (++redirects >= 10) {
                throw new IllegalAccessException("Max redirection done");
            }
        }
        return current;
    }

    public static String bytesToHex(byte[] bArr) {
        int length = bArr.length;
        StringBuilder sb2 = new StringBuilder(length + length);
        for (int i10 = 0; i10 < length; i10++) {
            int i11 = bArr[i10] & 255;
            sb2.append("0123456789abcdef".charAt(i11 >> 4));
            sb2.append("0123456789abcdef".charAt(i11 & 15));
        }
        return sb2.toString();
    }

    public static Event getTasbih(int tasbihId) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        String command = String.format("SELECT * FROM tasbih WHERE ID=%s", Integer.valueOf(tasbihId));
        Cursor rawQuery = QuranDbHelper.prayerTimesDb.rawQuery(command, null);
        rawQuery.moveToNext();
        return new Event(rawQuery.getInt(rawQuery.getColumnIndex("time")), rawQuery.getInt(rawQuery.getColumnIndex("count")), rawQuery.getString(rawQuery.getColumnIndex("zikr")));
    }

    public static void postJson(String str, oe oeVar, xe xeVar, Class cls, se seVar) {
        try {
            Guard.notNull(oeVar);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoOutput(true);
            byte[] bytes = oeVar.r().getBytes(Charset.defaultCharset());
            int length = bytes.length;
            httpURLConnection.setFixedLengthStreamingMode(length);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setConnectTimeout(60000);
            seVar.a(httpURLConnection);
            try (OutputStream stream = new BufferedOutputStream(httpURLConnection.getOutputStream(), length)) {
                stream.write(bytes, 0, length);
            }
            readResponse(httpURLConnection, xeVar, cls);
        } catch (SocketTimeoutException e7) {
            xeVar.e("TIMEOUT");
        } catch (UnknownHostException e10) {
            xeVar.e("<<Network Error>>");
        } catch (IOException | JSONException | NullPointerException e101) {
            xeVar.e(e101.getMessage());
        }
    }

    public static String getTempPath(String str, String str2) {
        return Concat.builder(str).append(File.separator).append(str2).toString() + ".temp";
    }

    public static final void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i10) {
        if (i10 < 0 || byteBuffer2.remaining() < i10 || byteBuffer3.remaining() < i10 || byteBuffer.remaining() < i10) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i11 = 0; i11 < i10; i11++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    public static int[] getPrayerOffsets() {
        String city = AppUtils.getLocationName(true);
        SQLiteDatabase database = QuranDbHelper.prayerTimesDb;
        int[] offsets = null;
        if (database == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(
                        "SELECT * FROM extra WHERE Field1 = 'prayer_time' AND Field2=? ORDER BY Field5, id",
                        new String[]{city});
                cursor.moveToNext();
                String value = cursor.getString(cursor.getColumnIndex("Field6"));
                cursor.close();
                if (value != null && !value.isEmpty()) {
                    String[] parts = value.replace(" ", "").split(",");
                    offsets = new int[6];
                    if (parts.length >= 6) {
                        for (int i = 0; i < 6; i++) {
                            offsets[i] = Integer.parseInt(parts[i]);
                        }
                    }
                    return offsets;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            offsets = new int[0];
        }
        return offsets;
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void setEasing(EasingType easingType, float f10, ObjectAnimator objectAnimator) {
        EasingEvaluator newInstance;
        try {
            newInstance = (EasingEvaluator) easingType.evaluatorClass.getConstructor(float.class).newInstance(f10);
        } catch (Exception e7) {
            e7.printStackTrace();
            throw new Error("Can not init easingMethod instance");
        }
        objectAnimator.setEvaluator(newInstance);
    }

    /** X25519 scalar multiplication of the public point by the clamped private key. */
    public static byte[] x25519(byte[] privateKey, byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] x = new long[11];
        byte[] scalar = Arrays.copyOf(privateKey, 32);
        int bit = 0;
        scalar[0] &= 0xf8;
        int top = scalar[31] & 0x7f;
        scalar[31] = (byte) top;
        scalar[31] = (byte) (top | 0x40);
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        byte[] pointBytes = Arrays.copyOf(publicKey, 32);
        pointBytes[31] &= 0x7f;
        for (int i = 0; i < 7; i++) {
            byte[][] banned = yb_2.a;
            if (constantTimeEquals(banned[i], pointBytes)) {
                throw new InvalidKeyException("Banned public key: ".concat(bytesToHex(banned[i])));
            }
        }
        long[] basePoint = new long[10];
        for (int i = 0; i < 10; i++) {
            int offset = AppHelpers.bitOffsets[i];
            long low = pointBytes[offset] & 0xff | (long) (pointBytes[offset + 1] & 0xff) << 8
                    | (long) (pointBytes[offset + 2] & 0xff) << 16;
            basePoint[i] = ((long) (pointBytes[offset + 3] & 0xff) << 24 | low) >> AppHelpers.bitShifts[i]
                    & AppHelpers.LIMIT_MASKS[i & 1];
        }
        long[] nqpqX = new long[19];
        long[] nqpqZ = new long[19];
        nqpqZ[0] = 1L;
        long[] nqX = new long[19];
        nqX[0] = 1L;
        long[] nqZ = new long[19];
        long[] nqpqX2 = new long[19];
        long[] nqpqZ2 = new long[19];
        nqpqZ2[0] = 1L;
        long[] nqX2 = new long[19];
        long[] nqZ2 = new long[19];
        nqZ2[0] = 1L;
        System.arraycopy(basePoint, 0, nqpqX, 0, 10);
        // Montgomery ladder over the scalar bits, most significant first.
        int byteIndex = 0;
        while (byteIndex < 32) {
            int b = scalar[32 - byteIndex - 1] & 0xff;
            while (bit < 8) {
                int swap = b >> 7 - bit & 1;
                yb_2.a(nqX, nqpqX, swap);
                yb_2.a(nqZ, nqpqZ, swap);
                long[] origX = Arrays.copyOf(nqX, 10);
                long[] zzz = new long[19];
                long[] xx = new long[19];
                long[] zz = new long[19];
                long[] xxPrime = new long[19];
                long[] zzPrime = new long[19];
                long[] zzzPrime = new long[19];
                long[] xxxPrime = new long[19];
                AppHelpers.feAdd(nqX, nqX, nqZ);
                AppHelpers.feSub(nqZ, origX, nqZ);
                long[] origXPrime = Arrays.copyOf(nqpqX, 10);
                AppHelpers.feAdd(nqpqX, nqpqX, nqpqZ);
                AppHelpers.feSub(nqpqZ, origXPrime, nqpqZ);
                AppHelpers.mulWide(xxPrime, nqpqX, nqZ);
                AppHelpers.mulWide(zzPrime, nqX, nqpqZ);
                AppHelpers.reduceWrap(xxPrime);
                AppHelpers.carryReduce(xxPrime);
                AppHelpers.reduceWrap(zzPrime);
                AppHelpers.carryReduce(zzPrime);
                long[] previousNqpqX = nqpqX;
                System.arraycopy(xxPrime, 0, origXPrime, 0, 10);
                AppHelpers.feAdd(xxPrime, xxPrime, zzPrime);
                AppHelpers.feSub(zzPrime, origXPrime, zzPrime);
                AppHelpers.feSquare(xxxPrime, xxPrime);
                AppHelpers.feSquare(zzzPrime, zzPrime);
                AppHelpers.mulWide(zzPrime, zzzPrime, basePoint);
                AppHelpers.reduceWrap(zzPrime);
                AppHelpers.carryReduce(zzPrime);
                System.arraycopy(xxxPrime, 0, nqpqX2, 0, 10);
                System.arraycopy(zzPrime, 0, nqpqZ2, 0, 10);
                AppHelpers.feSquare(xx, nqX);
                AppHelpers.feSquare(zz, nqZ);
                AppHelpers.mulWide(nqX2, xx, zz);
                AppHelpers.reduceWrap(nqX2);
                AppHelpers.carryReduce(nqX2);
                AppHelpers.feSub(zz, xx, zz);
                Arrays.fill(zzz, 10, 18, 0L);
                for (int i = 0; i < 10; i++) {
                    zzz[i] = zz[i] * 121665L;
                }
                AppHelpers.carryReduce(zzz);
                AppHelpers.feAdd(zzz, zzz, xx);
                AppHelpers.mulWide(nqZ2, zz, zzz);
                AppHelpers.reduceWrap(nqZ2);
                AppHelpers.carryReduce(nqZ2);
                yb_2.a(nqX2, nqpqX2, swap);
                yb_2.a(nqZ2, nqpqZ2, swap);
                bit++;
                nqpqX = nqpqX2;
                nqpqX2 = previousNqpqX;
                long[] previousNqZ = nqZ;
                nqZ = nqZ2;
                nqZ2 = previousNqZ;
                long[] previousNqX = nqX;
                nqX = nqX2;
                nqX2 = previousNqX;
                long[] previousNqpqZ = nqpqZ;
                nqpqZ = nqpqZ2;
                nqpqZ2 = previousNqpqZ;
            }
            byteIndex++;
            bit = 0;
        }
        // Inverts nqZ by raising it to p - 2.
        long[] zInverse = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2To5 = new long[10];
        long[] z2To10 = new long[10];
        long[] z2To20 = new long[10];
        long[] z2To50 = new long[10];
        long[] z2To100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        AppHelpers.feSquare(z2, nqZ);
        AppHelpers.feSquare(t1, z2);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feMul(z9, t0, nqZ);
        AppHelpers.feMul(z11, z9, z2);
        AppHelpers.feSquare(t0, z11);
        AppHelpers.feMul(z2To5, t0, z9);
        AppHelpers.feSquare(t0, z2To5);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feMul(z2To10, t0, z2To5);
        AppHelpers.feSquare(t0, z2To10);
        AppHelpers.feSquare(t1, t0);
        int k = 2;
        for (int j = 2; j < 10; j += 2) {
            AppHelpers.feSquare(t0, t1);
            AppHelpers.feSquare(t1, t0);
        }
        AppHelpers.feMul(z2To20, t1, z2To10);
        AppHelpers.feSquare(t0, z2To20);
        AppHelpers.feSquare(t1, t0);
        for (int j = 2; j < 20; j += 2) {
            AppHelpers.feSquare(t0, t1);
            AppHelpers.feSquare(t1, t0);
        }
        AppHelpers.feMul(t0, t1, z2To20);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feSquare(t0, t1);
        for (int j = 2; j < 10; j += 2) {
            AppHelpers.feSquare(t1, t0);
            AppHelpers.feSquare(t0, t1);
        }
        AppHelpers.feMul(z2To50, t0, z2To10);
        AppHelpers.feSquare(t0, z2To50);
        AppHelpers.feSquare(t1, t0);
        for (int j = 2; j < 50; j += 2) {
            AppHelpers.feSquare(t0, t1);
            AppHelpers.feSquare(t1, t0);
        }
        AppHelpers.feMul(z2To100, t1, z2To50);
        AppHelpers.feSquare(t1, z2To100);
        AppHelpers.feSquare(t0, t1);
        for (int j = 2; j < 100; j += 2) {
            AppHelpers.feSquare(t1, t0);
            AppHelpers.feSquare(t0, t1);
        }
        AppHelpers.feMul(t1, t0, z2To100);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feSquare(t1, t0);
        for (; k < 50; k += 2) {
            AppHelpers.feSquare(t0, t1);
            AppHelpers.feSquare(t1, t0);
        }
        AppHelpers.feMul(t0, t1, z2To50);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feSquare(t0, t1);
        AppHelpers.feSquare(t1, t0);
        AppHelpers.feMul(zInverse, t1, z11);
        AppHelpers.feMul(x, nqX, zInverse);
        // Checks that the result lies on the curve together with the ladder's other point.
        long[] product = new long[10];
        long[] sum = new long[10];
        long[] left = new long[11];
        long[] right = new long[11];
        long[] term = new long[11];
        AppHelpers.feMul(product, basePoint, x);
        AppHelpers.feAdd(sum, basePoint, x);
        long[] curveA = new long[10];
        int limb = 0;
        curveA[0] = 486662L;
        AppHelpers.feAdd(right, sum, curveA);
        AppHelpers.feMul(right, right, nqpqZ);
        AppHelpers.feAdd(right, right, nqpqX);
        AppHelpers.feMul(right, right, product);
        AppHelpers.feMul(right, right, nqpqX);
        for (; limb < 10; limb++) {
            left[limb] = right[limb] * 4L;
        }
        AppHelpers.carryReduce(left);
        AppHelpers.feMul(right, product, nqpqZ);
        AppHelpers.feSub(right, right, nqpqZ);
        AppHelpers.feMul(term, sum, nqpqX);
        AppHelpers.feAdd(right, right, term);
        AppHelpers.feSquare(right, right);
        if (!constantTimeEquals(AppHelpers.feToBytes(left), AppHelpers.feToBytes(right))) {
            throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: "
                    .concat(bytesToHex(publicKey)));
        }
        return AppHelpers.feToBytes(x);
    }

    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object obj : set) {
            hash += obj != null ? obj.hashCode() : 0;
        }
        return hash;
    }

    public static ArrayList toFactorInfoList(List list) {
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList<>();
            for (com.google.android.gms.internal.firebase_auth_api.a_2 entry : (List<com.google.android.gms.internal.firebase_auth_api.a_2>) list) {
                FactorInfo factorInfo;
                if (entry == null || TextUtils.isEmpty(entry.l)) {
                    factorInfo = null;
                } else {
                    String str = entry.m;
                    String str2 = entry.n_2;
                    long j10 = entry.o;
                    String str3 = entry.l;
                    Guard.notEmpty(str3);
                    factorInfo = new FactorInfo(j10, str, str2, str3);
                }
                if (factorInfo != null) {
                    arrayList.add(factorInfo);
                }
            }
            return arrayList;
        }
        return new ArrayList<>();
    }

    public static final Cont intercepted(Cont continuation) {
        ContImpl impl;
        if (continuation instanceof ContImpl) {
            impl = (ContImpl) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            continuation = impl.intercepted;
            if (continuation == null) {
                NullChecks.throwUninitialized(null);
                throw null;
            }
        }
        return continuation;
    }

    public static void readResponse(HttpURLConnection connection, xe callback, Class responseType) {
        try {
            int responseCode = connection.getResponseCode();
            InputStream stream = responseCode >= 200 && responseCode < 300 ? connection.getInputStream()
                    : connection.getErrorStream();
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            }
            String body = builder.toString();
            if (responseCode < 200 || responseCode >= 300) {
                callback.e((String) ne.a(body, String.class));
            } else {
                callback.j((pe) ne.a(body, responseType));
            }
        } catch (SocketTimeoutException e) {
            callback.e("TIMEOUT");
        } catch (IOException e) {
            callback.e(e.getMessage());
        } catch (zzvg e) {
            callback.e(e.getMessage());
        } finally {
            connection.disconnect();
        }
    }

    public static final float[] invert3x3(float[] m) {
        float a = m[0];
        float b = m[3];
        float c = m[6];
        float d = m[1];
        float e = m[4];
        float f = m[7];
        float g = m[2];
        float h = m[5];
        float i = m[8];
        float cofactorA = e * i - f * h;
        float cofactorB = f * g - d * i;
        float cofactorC = d * h - e * g;
        float det = a * cofactorA + b * cofactorB + c * cofactorC;
        float[] inverse = new float[m.length];
        inverse[0] = cofactorA / det;
        inverse[1] = cofactorB / det;
        inverse[2] = cofactorC / det;
        inverse[3] = (c * h - b * i) / det;
        inverse[4] = (a * i - c * g) / det;
        inverse[5] = (b * g - a * h) / det;
        inverse[6] = (b * f - c * e) / det;
        inverse[7] = (c * d - a * f) / det;
        inverse[8] = (a * e - b * d) / det;
        return inverse;
    }

    public static final boolean constantTimeEquals(byte[] x, byte[] y) {
        if (x != null && y != null && x.length == y.length) {
            int diff = 0;
            for (int i = 0; i < x.length; i++) {
                diff |= x[i] ^ y[i];
            }
            if (diff == 0) {
                return true;
            }
        }
        return false;
    }

    public static final long shiftToHigh(long j10) {
        return (j10 & 4294967295L) << 32;
    }

    public static boolean isOptionEnabled(String kind, String prayer) {
        return AppUtils.getBooleanPref("is_" + prayer + "_" + kind + "_enabled", true);
    }

    public static byte[] concatBytes(byte[]... bytes) throws GeneralSecurityException {
        int size = 0;
        for (byte[] bs : bytes) {
            if (size > Integer.MAX_VALUE - bs.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            size += bs.length;
        }
        byte[] c = new byte[size];
        int copied = 0;
        for (byte[] bs : bytes) {
            System.arraycopy(bs, 0, c, copied, bs.length);
            copied += bs.length;
        }
        return c;
    }

    public static final long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        if (maxWidth < minWidth) {
            throw new IllegalArgumentException("maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")");
        }
        if (maxHeight < minHeight) {
            throw new IllegalArgumentException("maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")");
        }
        if (minWidth < 0 || minHeight < 0) {
            throw new IllegalArgumentException("minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0");
        }
        int height = maxHeight == Integer.MAX_VALUE ? minHeight : maxHeight;
        int heightBits = ConstraintsCodec.Companion.bitsNeeded(height);
        int width = maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth;
        int widthBits = ConstraintsCodec.Companion.bitsNeeded(width);
        if (heightBits + widthBits > 31) {
            throw new IllegalArgumentException("Can't represent a width of " + width + " and height of " + height
                    + " in Constraints");
        }
        long focus;
        if (widthBits == 13) {
            focus = 3L;
        } else if (widthBits == 18) {
            focus = 1L;
        } else if (widthBits == 15) {
            focus = 2L;
        } else if (widthBits == 16) {
            focus = 0L;
        } else {
            throw new IllegalStateException("Should only have the provided constants.");
        }
        int encodedMaxWidth = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
        int encodedMaxHeight = maxHeight != Integer.MAX_VALUE ? maxHeight + 1 : 0;
        int heightOffset = ConstraintsCodec.HEIGHT_OFFSETS[(int) focus];
        // Packs focus, widths and heights into one long.
        return (long) encodedMaxWidth << 33 | ((long) minWidth << 2 | focus) | (long) minHeight << heightOffset
                | (long) encodedMaxHeight << heightOffset + 31;
    }

    public static boolean isAlarmEnabled(String prayer) {
        return isOptionEnabled("alarm", prayer);
    }

    public static final byte[] xorBytes(byte[] bArr, byte[] bArr2) {
        int length = bArr.length;
        if (length != bArr2.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesAt(bArr, 0, bArr2, 0, length);
    }

    public static double toRadians(double d) {
        return d * 0.017453292519943334;
    }

    public static boolean isAzkarFavorite(int chapterId) {
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return false;
        }
        String query = String.format("SELECT fav_time FROM azkar_chapters WHERE _id=%s",
                AppUtils.toEnglishDigits(Integer.valueOf(chapterId)));
        Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(query, null);
        cursor.moveToNext();
        return cursor.getLong(cursor.getColumnIndex("fav_time")) > 0L;
    }

    public static final byte[] xorBytesAt(byte[] bArr, int i10, byte[] bArr2, int i11, int i12) {
        if (bArr.length - i12 < i10 || bArr2.length - i12 < i11) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] bArr3 = new byte[i12];
        for (int i13 = 0; i13 < i12; i13++) {
            bArr3[i13] = (byte) (bArr[i10 + i13] ^ bArr2[i11 + i13]);
        }
        return bArr3;
    }

    public static int[] toIntArray(List list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        int[] iArr = new int[size];
        for (int i10 = 0; i10 < size; i10++) {
            iArr[i10] = ((Integer) list.get(i10)).intValue();
        }
        return iArr;
    }

    public static boolean isFavoriteBook(String uniqueText) {
        long favTime;
        try {
            favTime = findBookByUniqueText(uniqueText).favTime;
        } catch (Exception e7) {
            ErrorLogger.log(e7);
            return false;
        }
        return favTime > 0L;
    }

    public static int[] toSortedIntArray(List list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        int[] iArr = new int[size];
        int i10 = Integer.MIN_VALUE;
        boolean z10 = false;
        for (int i11 = 0; i11 < size; i11++) {
            int intValue = ((Integer) list.get(i11)).intValue();
            iArr[i11] = intValue;
            if (z10 || i10 > intValue) {
                z10 = true;
            }
            i10 = intValue;
        }
        if (z10) {
            Arrays.sort(iArr);
        }
        return iArr;
    }

    public static boolean isFromSource(MotionEvent motionEvent, int i10) {
        return (motionEvent.getSource() & i10) == i10;
    }

    public static double toDegrees(double d) {
        return d / 0.017453292519943334;
    }

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context context2 = cachedContext;
        if (context2 != null) {
            Boolean bool = cachedIsInstantApp;
            if (bool != null && context2 == applicationContext) {
                return bool;
            }
        }
        cachedIsInstantApp = null;
        if (Versions.atLeastO()) {
            cachedIsInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedIsInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e7) {
                cachedIsInstantApp = Boolean.FALSE;
            }
        }
        cachedContext = applicationContext;
        return cachedIsInstantApp;
    }

    public static ColorSpec adaptWhitePoint(ColorSpec colorSpace) {
        WhitePoint d50 = PrefsHelper.WHITE_D50;
        ChromaticAdaptation bradford = ChromaticAdaptation.BRADFORD;
        long rgbModel = ColorModelKind.RGB;
        if (ColorModelKind.same(colorSpace.model, rgbModel)) {
            RgbSpace rgb = (RgbSpace) colorSpace;
            WhitePoint whitePoint = rgb.whitePoint;
            if (!whitePointsEqual(whitePoint, d50)) {
                float[] d50Xyz = d50.toXyz();
                float[] sourceXyz = whitePoint.toXyz();
                float[] transform = mul3x3(chromaticAdaptation(bradford.matrix, sourceXyz, d50Xyz), rgb.transform);
                colorSpace = new RgbSpace(rgb.name, rgb.primaries, d50, transform, rgb.oetf, rgb.eotf, rgb.min,
                        rgb.max, rgb.id, -1);
            }
        }
        return colorSpace;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static final void addSuppressedException(Throwable th, Throwable th2) {
        if (th != th2) {
            ThrowableSupport.INSTANCE.addSuppressed(th, th2);
        }
    }

    public static boolean isNotificationEnabled(String prayer) {
        return isOptionEnabled("notification", prayer);
    }

    public static void appendShortName(androidx.lifecycle.LifecycleOwner k_2Var, StringBuilder sb2) {
        if (k_2Var == null) {
            sb2.append("null");
            return;
        }
        String simpleName = k_2Var.getClass().getSimpleName();
        if (simpleName.length() <= 0) {
            String name = k_2Var.getClass().getName();
            int lastIndexOf = name.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = name.substring(lastIndexOf + 1);
            } else {
                simpleName = name;
            }
        }
        sb2.append(simpleName);
        sb2.append('{');
        sb2.append(Integer.toHexString(System.identityHashCode(k_2Var)));
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    @Override
    public Object get() {
        return l8_2.m.a().J();
    }

    @Override
    public Resource transcode(Resource resource, DecodeOptions options) {
        ByteBuffer buffer = ((GifImage) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
        }
        return new BytesResource(bytes);
    }

    @Override
    public androidx.activity.result.c_2 d(z6_2 serialization) throws GeneralSecurityException {
        v6_2 registry = m7_2.a;
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            f8_2 keyProto = f8_2.y(serialization.c, p0.b);
            if (keyProto.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            j7_2 parametersBuilder = new j7_2();
            parametersBuilder.a(keyProto.A().j());
            parametersBuilder.b(keyProto.z().v());
            int prefixType = serialization.e;
            int ordinal = EnumSupport.ordinal(prefixType);
            k7_2 variant;
            if (ordinal == 1) {
                variant = k7_2.b;
            } else if (ordinal == 2) {
                variant = k7_2.d;
            } else if (ordinal == 3) {
                variant = k7_2.e;
            } else if (ordinal == 4) {
                variant = k7_2.c;
            } else {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + Concat.prefixTypeName(prefixType));
            }
            parametersBuilder.c = variant;
            l7_2 parameters = parametersBuilder.c();
            g7_2 keyBuilder = new g7_2();
            keyBuilder.a = parameters;
            byte[] keyBytes = keyProto.A().z();
            keyBuilder.b = new Tuple(18, nc_2.a(keyBytes));
            keyBuilder.c = serialization.f;
            return keyBuilder.a();
        } catch (zzadn | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSeeking(SeekParams seekInfo) {
        ImageFromAyahActivity.previewText.setTextSize(seekInfo.progress);
    }

    @Override
    public boolean encode(Object data, File file, DecodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean written;
        try {
            ByteBufferUtil.toFile(buffer, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            written = false;
        }
        return written;
    }

    @Override
    public void onViewEvent(View view) {
    }

    @Override
    public Settings parse(Clock clock, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject fabric = json.getJSONObject("fabric");
        JSONObject app = json.getJSONObject("app");
        boolean isNew = "new".equals(app.getString("status"));
        String bundleId = fabric.getString("bundle_id");
        fabric.getString("org_id");
        if (!isNew) {
            String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", bundleId);
        }
        Locale locale = Locale.US;
        String.format(locale, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports", bundleId);
        String.format(locale, "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", bundleId);
        app.optBoolean("update_required", false);
        app.optInt("report_upload_variant", 0);
        app.optInt("native_report_upload_variant", 0);
        SessionData sessionData = new SessionData();
        IntTriple limits = new IntTriple(8, 4, 1);
        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        FeatureToggles toggles = new FeatureToggles(collectReports, collectAnrs);
        long duration = cacheDuration;
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = duration * 1000L + System.currentTimeMillis();
        }
        return new Settings(expiresAt, sessionData, limits, toggles);
    }

    @Override
    public BoundedBuffer newBuffer(int size) {
        int capacity = Math.min(1048576, Math.max(4096, size));
        return new BoundedBuffer(new ByteStore(), capacity);
    }

    @Override
    public void onStartTracking(IndicatorSeekBar bar) {
    }

    @Override
    public Object create(ComponentContext context) {
        return FirebaseAuthRegistrar._lambda$getComponents$0(context);
    }

    @Override
    public void onStop() {
    }

    @Override
    public Object then(PendingTask task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public PendingTask thenOnSuccess(Object result) {
        return TaskUtil.completed(Boolean.TRUE);
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void run() {
    }

    public void getCornerPath(float angle, float size, PathBuilder path) {
        throw null;
    }
}
