/*
 * Turns a deserialized zetlet description (a container spec plus a list of element specs, each
 * with a layout map and a style) into Android views added to a ZetletView. Element ids are first
 * mapped to sequential integer view ids. Each element view is then created, and its layout map is
 * turned into RelativeLayout rules, margins, paddings and visibility. The views are finally added
 * to the target in ascending zIndex order. When an element is aligned to the parent bottom and
 * also has a bottom margin, an extra bottom filler element is created on demand and such elements
 * are placed above it. ElementStyle parses its string properties lazily and caches the results
 * until mergeFrom overlays new values.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.annotations.SerializedName;

import in.apollo.android.zetlet.elements.Element2;
import in.apollo.android.zetlet.elements.SegmentElement;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZetletTemplate {

  /**
   * Maps layout keys that position an element relative to a sibling onto the int rule verbs passed
   * to RelativeLayout.LayoutParams.addRule. The anchor for each rule is the sibling's view id from
   * viewIdsBiMap.
   */
  private static final HashMap<String, Integer> siblingRules = new HashMap<>();
  /**
   * Maps layout keys that position an element relative to its parent onto addRule verbs. The entry
   * for alignParentBottom matches RelativeLayout.ALIGN_PARENT_BOTTOM, which buildElementViews
   * inspects later. These rules apply only when the layout value is "true".
   */
  private static final HashMap<String, Integer> parentRules = new HashMap<>();

  static {
    siblingRules.put("alignBaseline", 4);
    siblingRules.put("alignBottom", 8);
    siblingRules.put("alignLeft", 5);
    siblingRules.put("alignRight", 7);
    siblingRules.put("alignTop", 6);
    siblingRules.put("below", 3);
    siblingRules.put("above", 2);
    siblingRules.put("center", 13);
    siblingRules.put("leftOf", 0);
    siblingRules.put("rightOf", 1);

    parentRules.put("centerVertical", 15);
    parentRules.put("centerHorizontal", 14);
    parentRules.put("alignParentBottom", 12);
    parentRules.put("alignParentLeft", 9);
    parentRules.put("alignParentRight", 11);
    parentRules.put("alignParentTop", 10);
  }

  private static final String ANDROID_PREFIX = "android:";
  private static final String HEIGHT = "height";
  private static final String WIDTH = "width";
  private static final String VISIBILITY = "visibility";
  private static final String IOS_PREFIX = "ios:";
  private static final String ASPECT_RATIO = "aspectRatio";

  /**
   * Maps each element id to its generated view id. It is filled by indexElementSpecs and extended
   * with the bottom filler's id. createElementView reads it for setId and for sibling anchors, so
   * it must be filled before any view is created.
   */
  private Map<String, Integer> viewIdsBiMap;
  /**
   * Next view id to hand out. It starts at 0, so the first indexing pass resets it to 1 and view
   * ids begin at 1.
   */
  private int viewIdCounter;
  private String templateID;

  private HashMap<String, ElementSpec> indexElementSpecs() {
    // Built lazily from elementSpecs on first use.
    if (elementSpecsMap == null) {
      elementSpecsMap = new HashMap<>();
    }

    // Indexing runs only while the counter has not moved past 1, so after a first pass over a
    // non-empty list, later calls reuse both maps instead of assigning fresh ids. For elements
    // "a", "b" and "c" the ids are 1, 2 and 3, and the counter ends at 4. A duplicate element id
    // overwrites the earlier entry in both maps and keeps the later id.
    if (viewIdCounter <= 1) {


      viewIdCounter = 1;
      for (ElementSpec elementSpec : elementSpecs) {
        if (viewIdsBiMap == null) {
          viewIdsBiMap = new HashMap<>();
        }
        viewIdsBiMap.put(elementSpec.getElementID(), viewIdCounter++);

        elementSpecsMap.put(elementSpec.getElementID(), elementSpec);
      }
    }

    return elementSpecsMap;
  }

  /**
   * Element id of the synthetic filler. It is not in elementSpecs, so populateView adds its view
   * separately.
   */
  private static final String ANDROID_HACK_BOTTOM_MARGIN_FILLER = "android_hack_bottom_margin_filler";

  /**
   * Builds an unstyled "text" element whose only layout rule pins it to the parent's bottom. Its
   * view id is registered before createElementView runs, because that method looks the id up for
   * setId. With three indexed elements the filler receives id 4.
   */
  private Element2 createBottomMarginFiller(Context context,
      Fragment fragment,
      boolean showCopyMeVerb) throws ZetletException  {

    HashMap<String, String> layout = new HashMap<>();
    // aligned to the parent's bottom
    layout.put("alignParentBottom", String.valueOf(true));

    ElementSpec hackFiller = new ElementSpec(ANDROID_HACK_BOTTOM_MARGIN_FILLER, "text", layout, null);
    viewIdsBiMap.put(ANDROID_HACK_BOTTOM_MARGIN_FILLER, viewIdCounter++);
    return createElementView(context, hackFiller, fragment, showCopyMeVerb);
  }

  /**
   * Holds the grid size deserialized from the "size" key; no code here reads its fields.
   */
  public static class ElementSize {
    private int height;
    private int width;
  }

  /**
   * One element as deserialized from the "elements" array: its id, type name, raw map of string
   * layout rules and an optional style. The layout keys are read both here (size, aspect ratio,
   * zIndex) and by createElementView (positioning rules).
   */
  public static class ElementSpec {
    /**
     * Elements with same zIndex will be added on screen in undefined order
     *
     * If zIndex is present as top level key use it else search for zIndex
     * key inside layout JSON
     *
     * Element not having it will have 0 as their zIndex
     *
     * zIndex are ordered from 0 to ...
     * Eg: If one element has zIndex 11 and another 9, then it should render
     * element with zIndex 9 first followed by one with zIndex 11
     */
    @SuppressWarnings("all")
    private Integer zIndex;

    @SerializedName("id")
    public final String elementID;

    @SerializedName("type")
    private final String type;

    @SerializedName("templateID")
    private String templateID;

    @SerializedName("layout")
    private final Map<String, String> layout;

    @SerializedName("style")
    private ElementStyle style;

    @SerializedName("actions")
    private List<ZetletAction> actions;

    public ElementSpec(String elementID, String type, Map<String, String> layout, ElementStyle style) {
      this.elementID = elementID;
      this.type = type;
      this.layout = layout;
      this.style = style;
    }

    /**
     * The resolved value is cached in zIndex, but while it is 0 the layout is read again, first
     * under "zIndex" and then under "z-index". For a layout holding only {"z-index": "3"}, the
     * first lookup gives 0 and the second gives 3. Later calls then return 3 without reading the
     * layout.
     */
    public int getZIndex() {
      //if zIndex is not defined, set it to 0.
      zIndex = (zIndex == null) ? 0 : zIndex;
      if (zIndex == 0 && layout != null) {
        zIndex = readZIndex("zIndex");
        if (zIndex == 0) {
          zIndex = readZIndex("z-index");
        }
      }
      return zIndex;
    }

    /**
     * Returns 0 for a missing, blank or non-integer value, logging a warning in the last case, so
     * a bad zIndex sorts with the default elements.
     */
    private int readZIndex(String key) {
      if (!StringHelper.isBlank(layout.get(key))) {
        try {
          return Integer.parseInt(layout.get(key));
        } catch (NumberFormatException e) {
          timber.log.Timber.w(e, "Invalid zIndex %s", layout.get(key));
        }
      }
      return 0;
    }

    public String getTemplateID() {
      return templateID;
    }

    /**
     * A null layout is logged and replaced by a new empty map on every call, so writes to that map
     * are not kept on the spec.
     */
    public Map<String, String> getLayout() {
      if(layout == null){
        timber.log.Timber.w(new NullPointerException("Null layout"), "Proceeding with the default empty layout map");
      }
      return layout == null ? new HashMap<String, String>() : layout;
    }

    /**
     * Creates and keeps an empty ElementStyle on first access, so callers get a non-null style
     * they can mutate.
     */
    public ElementStyle getStyle() {
      if (style == null) {
        style = new ElementStyle();
      }

      return style;
    }

    public String getElementID() {
      return elementID;
    }

    public String getType() {
      return type;
    }

    /**
     * The "android:" key wins over the plain key, so {"android:width": "100", "width": "50"} gives
     * "100". When the prefixed value is blank or missing, the plain value is returned, which may
     * be null.
     */
    public String getWidth() {
      String width = "";
      if (getLayout() == null) {
        return width;
      }

      width = getLayout().get(ANDROID_PREFIX + WIDTH);
      if (StringHelper.isBlank(width)) {
        width = getLayout().get(WIDTH);
      }

      return width;
    }

    /**
     * Same lookup order as getWidth, reading "android:height" before "height".
     */
    public String getHeight() {
      String height = "";
      if (getLayout() == null) {
        return height;
      }

      height = getLayout().get(ANDROID_PREFIX + HEIGHT);
      if (StringHelper.isBlank(height)) {
        height = getLayout().get(HEIGHT);
      }

      return height;
    }

    /**
     * Returns 0 when the aspectRatio key is missing, blank or not a number, so 0 means no ratio;
     * "1.5" gives 1.5.
     */
    public double getAspectRatio() {
      double aspectRatio = 0;
      try {
        aspectRatio = getLayout() == null || StringHelper.isBlank(getLayout().get(ASPECT_RATIO)) ? 0 : Double.parseDouble(getLayout().get(ASPECT_RATIO));
      } catch (NumberFormatException e) {
        timber.log.Timber.w(e, "Could not parse aspectRatio: " + getLayout().get(ASPECT_RATIO));
      }
      return aspectRatio;
    }
  }

  /**
   * Style properties arrive as strings and are parsed on first read by the getters. Colors are
   * cached behind a boolean flag because any int can be a parsed color; numeric values use -1 as
   * the not-yet-parsed marker. mergeFrom clears these caches for each property it replaces.
   */
  public static class ElementStyle {
    private String backgroundFile;

    private String backgroundColor;
    private String themedBackgroundColor;
    private String backgroundImage;
    private String animationType;
    private String cornerRadius;
    private String textColor;
    private String sliderBackgroundColor;
    private String textSize;
    private String themedTextColor;
    private String themedSliderBackgroundColor;
    private String listSeparatorColor;
    private String themedListSeparatorColor;
    private String inLineImageHeight;
    private String inLineImageWidth;
    private String inLineImagePadding;
    private String letterSpacing;
    private String saturation;
    private String inLineImageSide;
    private String lineSpacingMultiplier;
    private String lineHeight;
    private String font;
    private String themedFont;
    private String shape;
    private String borderColor;
    private String themedBorderColor;
    private String borderWidth;
    private String visible;

    /**
     * -1 marks an unset shadow value, and mergeFrom relies on that to keep the existing value.
     */
    private int shadowRadius = -1;
    private int shadowOffsetX = -1;
    private int shadowOffsetY = -1;

    @SerializedName("align")
    private String textAlignment;

    private String numberOfLines;

    private boolean cropToBoundary;

    /**
     * Each flag tells whether the paired validated color holds the parsed form of its string
     * field. Once the flag is set, the getter stops reparsing.
     */
    private boolean isTextColorValidated = false;
    private int validatedTextColor = 0;

    private boolean isThemeTextColorValidated = false;
    private int validatedThemeTextColor = 0;

    private boolean isBorderColorValidated = false;
    private int validatedBorderColor = 0;

    private boolean isThemeBorderColorValidated = false;
    private int validatedThemeBorderColor = 0;

    private boolean isBgColorValidated = false;
    private int validatedBgColor = 0;

    private boolean isThemeBgColorValidated = false;
    private int validatedThemeBgColor = 0;

    private boolean isSliderBgColorValidated = false;
    private int validatedSliderBgColor = 0;

    private boolean isThemeSliderBgColorValidated = false;
    private int validatedThemeSliderBgColor = 0;

    private boolean isListSeparatorColorValidated = false;
    private int validatedListSeparatorColor = 0;

    private boolean isThemeListSeparatorColorValidated = false;
    private int validatedThemeListSeparatorColor = 0;

    private boolean isAnimationTypeValidated = false;
    private SegmentElement.ScrollMode validatedAnimationType = SegmentElement.ScrollMode.NONE;

    /**
     * -1 means not parsed yet. Since parseIntValue and parseFloatValue also return -1 for blank or
     * invalid text, such values are reparsed on every call, and a literal "-1" cannot be told
     * apart from an absent value.
     */
    private int validatedTextSize = -1;
    private int validatedNumOfLines = -1;
    private float validatedLineSpacingMultiplier = -1F;
    private float validatedLineHeight = -1F;
    private int validatedBorderWidth = -1;
    private int validatedCornerRadius = -1;
    private float validatedLetterSpacing = -1F;

    public String getInLineImageHeight() {
      return inLineImageHeight;
    }

    public String getInLineImageWidth() {
      return inLineImageWidth;
    }

    public String getInLineImagePadding() {
      return inLineImagePadding;
    }

    /**
     * Parsed with UiUtils.parseColorSafely once and cached until mergeFrom sets a new textColor.
     */
    public int getTextColor() {
      if (!isTextColorValidated) {
        validatedTextColor = UiUtils.parseColorSafely(textColor);
        isTextColorValidated = true;
      }

      return validatedTextColor;
    }

    /**
     * The themed color string is first resolved through TextStyleUtils.resolveColorValue, then
     * parsed and cached like the plain color.
     */
    public int getThemedTextColor() {
      if (!isThemeTextColorValidated) {
        validatedThemeTextColor = UiUtils.parseColorSafely(TextStyleUtils.resolveColorValue(themedTextColor));
        isThemeTextColorValidated = true;
      }

      return validatedThemeTextColor;
    }

    public String getTextSize() {
      return com.google.common.base.Strings.nullToEmpty(textSize);
    }

    public String getTextAlignment() {
      return com.google.common.base.Strings.nullToEmpty(textAlignment).toLowerCase();
    }

    public String getFont() {
      return com.google.common.base.Strings.nullToEmpty(font).toLowerCase();
    }

    public String getThemedFont() {
      return com.google.common.base.Strings.nullToEmpty(TextStyleUtils.resolveThemeValue(themedFont)).toLowerCase();
    }

    public String getShape() {
      return com.google.common.base.Strings.nullToEmpty(shape).toLowerCase();
    }

    /**
     * Caches the parsed number of lines; a missing or invalid value stays -1.
     */
    public int getNumberOfLines() {
      validatedNumOfLines = validatedNumOfLines == -1 ? parseIntValue(numberOfLines) : validatedNumOfLines;
      return validatedNumOfLines;
    }

    /**
     * When lineHeight parses, the multiplier is recomputed on each call as lineHeight divided by
     * the parsed text size, overriding any explicit lineSpacingMultiplier. For example, if the
     * text size parses to 16 and lineHeight is "24", the result is 1.5. Otherwise the explicit
     * multiplier is parsed once and cached, or is -1 if absent.
     */
    public float getLineSpacingMultiplier() {
      validatedLineSpacingMultiplier = (getLineHeight() != -1F) ? ( getLineHeight() / TextStyleUtils.parseTextSize(getTextSize())) :
          validatedLineSpacingMultiplier == -1F ? parseFloatValue(lineSpacingMultiplier)
              : validatedLineSpacingMultiplier;

      return validatedLineSpacingMultiplier;
    }

    public float getLineHeight() {
      validatedLineHeight = validatedLineHeight == -1F ? parseFloatValue(lineHeight) : validatedLineHeight;
      return validatedLineHeight;
    }

    public float getLetterSpacing() {
      validatedLetterSpacing = validatedLetterSpacing == -1F ? parseFloatValue(letterSpacing) : validatedLetterSpacing;
      return validatedLetterSpacing;
    }

    public int getBorderWidth() {
      validatedBorderWidth = validatedBorderWidth == -1 ? parseIntValue(borderWidth) : validatedBorderWidth;
      return validatedBorderWidth;
    }

    public int getBorderColor() {
      if (!isBorderColorValidated) {
        validatedBorderColor = UiUtils.parseColorSafely(borderColor);
        isBorderColorValidated = true;
      }

      return validatedBorderColor;
    }

    public int getThemedBorderColor() {
      if (!isThemeBorderColorValidated) {
        validatedThemeBorderColor = UiUtils.parseColorSafely(
            TextStyleUtils.resolveColorValue(themedBorderColor));
        isThemeBorderColorValidated = true;
      }

      return validatedThemeBorderColor;
    }

    public int getCornerRadius() {
      validatedCornerRadius = validatedCornerRadius == -1 ? parseIntValue(cornerRadius) : validatedCornerRadius;
      return validatedCornerRadius;
    }

    public String getBackgroundImage() {
      return backgroundImage;
    }

    public String getBackgroundFile() {
      return backgroundFile;
    }

    public boolean hasBackgroundImage() {
      return !StringHelper.isBlank(backgroundImage);
    }

    public boolean hasBackgroundFile() {
      return !StringHelper.isBlank(backgroundFile);
    }

    public int getBackgroundColor() {
      if (!isBgColorValidated) {
        validatedBgColor = UiUtils.parseColorSafely(backgroundColor);
        isBgColorValidated = true;
      }

      return validatedBgColor;
    }

    public int getThemedBackgroundColor() {
      if (!isThemeBgColorValidated) {
        validatedThemeBgColor = UiUtils.parseColorSafely(
            TextStyleUtils.resolveColorValue(themedBackgroundColor));
        isThemeBgColorValidated = true;
      }

      return validatedThemeBgColor;
    }

    public int getSliderBackgroundColor() {
      if (!isSliderBgColorValidated) {
        validatedSliderBgColor = UiUtils.parseColorSafely(sliderBackgroundColor);
        isSliderBgColorValidated = true;
      }

      return validatedSliderBgColor;
    }

    public int getThemedSliderBackgroundColor() {
      if (!isThemeSliderBgColorValidated) {
        validatedThemeSliderBgColor = UiUtils.parseColorSafely(
            TextStyleUtils.resolveColorValue(themedSliderBackgroundColor));
        isThemeSliderBgColorValidated = true;
      }

      return validatedThemeSliderBgColor;
    }

    /**
     * Returns -1 for null, blank or non-integer input, logging a warning in the last case: "12"
     * gives 12, while "12px" gives -1.
     */
    public static int parseIntValue(String intVal) {
      int validatedInt = -1;
      if (!StringHelper.isBlank(intVal)) {
        try {
          validatedInt = Integer.parseInt(intVal);
        } catch (NumberFormatException e) {
          timber.log.Timber.w(e, "Invalid int %s", intVal);
        }
      }

      return validatedInt;
    }

    /**
     * Float counterpart of parseIntValue, with the same -1 result for blank or unparseable text;
     * "1.25" gives 1.25.
     */
    public float parseFloatValue(String floatVal) {
      float validatedFloat = -1F;
      if (!StringHelper.isBlank(floatVal)) {
        try {
          validatedFloat = Float.parseFloat(floatVal);
        } catch (NumberFormatException e) {
          timber.log.Timber.w(e, "Invalid int %s", floatVal);
        }
      }
      return validatedFloat;
    }

    public String getInLineImageSide() {
      return com.google.common.base.Strings.nullToEmpty(inLineImageSide);
    }

    public int getListSeparatorColor() {
      if (!isListSeparatorColorValidated) {
        validatedListSeparatorColor = UiUtils.parseColorSafely(listSeparatorColor);
        isListSeparatorColorValidated = true;
      }

      return validatedListSeparatorColor;
    }

    public int getThemedListSeparatorColor() {
      if (!isThemeListSeparatorColorValidated) {
        validatedThemeListSeparatorColor = UiUtils.parseColorSafely(
            TextStyleUtils.resolveColorValue(themedListSeparatorColor));
        isThemeListSeparatorColorValidated = true;
      }

      return validatedThemeListSeparatorColor;
    }

    public boolean isCropToBoundary() {
      return cropToBoundary;
    }

    /**
     * Returns View.INVISIBLE only when visible equals "gone" ignoring case; any other or missing
     * value gives View.VISIBLE. The static parseVisibility maps the same text to View.GONE
     * instead.
     */
    public int getVisibility() {
      return !StringHelper.isBlank(visible)
          && !visible.equalsIgnoreCase("visible")
          && visible.equalsIgnoreCase("gone") ? View.INVISIBLE : View.VISIBLE;
    }

    public int getShadowRadius() {
      return shadowRadius;
    }

    public int getShadowOffsetX() {
      return shadowOffsetX;
    }

    public int getShadowOffsetY() {
      return shadowOffsetY;
    }

    /**
     * Overlays a modifier style onto this one. Each property of modifierStyle that is non-null (or
     * not -1, for shadows) replaces the current value, and absent ones leave it untouched;
     * modifierStyle itself must not be null. Where a parsed value is cached, the matching flag is
     * cleared or the cache reset to -1, so the next getter parses the new string.
     */
    public void mergeFrom(ElementStyle modifierStyle) {
      backgroundImage = modifierStyle.backgroundImage == null ? backgroundImage
          : modifierStyle.backgroundImage;

      backgroundFile = modifierStyle.backgroundFile == null ? backgroundFile
          : modifierStyle.backgroundFile;

      inLineImageHeight = modifierStyle.inLineImageHeight == null ? inLineImageHeight
          : modifierStyle.inLineImageHeight;
      inLineImageWidth = modifierStyle.inLineImageWidth == null ? inLineImageWidth
          : modifierStyle.inLineImageWidth;
      inLineImagePadding = modifierStyle.inLineImagePadding == null ? inLineImagePadding
          : modifierStyle.inLineImagePadding;
      inLineImageSide = modifierStyle.inLineImageSide == null ? inLineImageSide
          : modifierStyle.inLineImageSide;
      saturation = modifierStyle.saturation == null ? saturation
          : modifierStyle.saturation;
      textSize = modifierStyle.textSize == null ? textSize
          : modifierStyle.textSize;

      shadowRadius = modifierStyle.shadowRadius == -1 ? shadowRadius
          : modifierStyle.shadowRadius;
      shadowOffsetX = modifierStyle.shadowOffsetX == -1 ? shadowOffsetX
          : modifierStyle.shadowOffsetX;
      shadowOffsetY = modifierStyle.shadowOffsetY == -1 ? shadowOffsetY
          : modifierStyle.shadowOffsetY;

      textAlignment = modifierStyle.textAlignment == null ? textAlignment
          : modifierStyle.textAlignment;

      font = modifierStyle.font == null ? font : modifierStyle.font;
      themedFont = modifierStyle.themedFont == null ? themedFont
          : modifierStyle.themedFont;
      shape = modifierStyle.shape == null ? shape : modifierStyle.shape;

      visible = modifierStyle.visible == null ? visible : modifierStyle.visible;

      // A boolean has no absent state, so cropToBoundary is always taken from the modifier, which
      // turns it off when the modifier leaves it unset.
      cropToBoundary = modifierStyle.cropToBoundary;

      // Without resetting validatedBorderWidth, getBorderWidth would keep returning the old parsed
      // width after the string changes.
      if (modifierStyle.borderWidth != null) {
        borderWidth = modifierStyle.borderWidth;
        validatedBorderWidth = -1;
      }
      if (modifierStyle.borderColor != null) {
        borderColor = modifierStyle.borderColor;
        isBorderColorValidated = false;
      }
      if (modifierStyle.themedBorderColor != null) {
        themedBorderColor = modifierStyle.themedBorderColor;
        isThemeBorderColorValidated = false;
      }
      if (modifierStyle.cornerRadius != null) {
        cornerRadius = modifierStyle.cornerRadius;
        validatedCornerRadius = -1;
      }

      if (modifierStyle.backgroundColor != null) {
        backgroundColor = modifierStyle.backgroundColor;
        isBgColorValidated = false;
      }
      if (modifierStyle.themedBackgroundColor != null) {
        themedBackgroundColor = modifierStyle.themedBackgroundColor;
        isThemeBgColorValidated = false;
      }

      if (modifierStyle.animationType != null) {
        animationType = modifierStyle.animationType;
        isAnimationTypeValidated = false;
      }

      if (modifierStyle.sliderBackgroundColor != null) {
        sliderBackgroundColor = modifierStyle.sliderBackgroundColor;
        isSliderBgColorValidated = false;
      }
      if (modifierStyle.themedSliderBackgroundColor != null) {
        themedSliderBackgroundColor = modifierStyle.themedSliderBackgroundColor;
        isThemeSliderBgColorValidated = false;
      }

      if (modifierStyle.textColor != null) {
        textColor = modifierStyle.textColor;
        isTextColorValidated = false;
      }
      if (modifierStyle.themedTextColor != null) {
        themedTextColor = modifierStyle.themedTextColor;
        isThemeTextColorValidated = false;
      }

      if (modifierStyle.listSeparatorColor != null) {
        listSeparatorColor = modifierStyle.listSeparatorColor;
        isListSeparatorColorValidated = false;
      }
      if (modifierStyle.themedListSeparatorColor != null) {
        themedListSeparatorColor = modifierStyle.themedListSeparatorColor;
        isThemeListSeparatorColorValidated = false;
      }

      if (modifierStyle.numberOfLines != null) {
        numberOfLines = modifierStyle.numberOfLines;
        validatedNumOfLines = -1;
      }

      if (modifierStyle.lineSpacingMultiplier != null) {
        lineSpacingMultiplier = modifierStyle.lineSpacingMultiplier;
        validatedLineSpacingMultiplier = -1;
      }

      if (modifierStyle.lineHeight != null) {
        lineHeight = modifierStyle.lineHeight;
        validatedLineHeight = -1;
      }

      if (modifierStyle.letterSpacing != null) {
        letterSpacing = modifierStyle.letterSpacing;
        validatedLetterSpacing = -1;
      }
    }
  }

  /**
   * Container-level size, aspect ratio and style deserialized from the "container" key. Any getter
   * may return null when its value was absent.
   */
  public static class ContainerSpec {
    @SuppressWarnings("setOnly")
    private Integer width;
    @SuppressWarnings("setOnly")
    private Integer height;
    @SuppressWarnings("unused")
    private Float aspectRatio;
    private ElementStyle style;

    public ElementStyle getStyle() {
      return style;
    }

    public Float getAspectRatio() {
      return aspectRatio;
    }

    public Integer getWidth() {
      return width;
    }

    public Integer getHeight() {
      return height;
    }
  }

  /**
   * Deserialized from the "size" key; not read in this class.
   */
  @SuppressWarnings("unused")
  @SerializedName("size")
  private ElementSize gridSize;

  /**
   * Returns View.GONE when vis equals "gone" ignoring case, and View.VISIBLE otherwise, including
   * for null, blank or unrecognised text. createElementView uses it for the "visibility" layout
   * key.
   */
  public static int parseVisibility(String vis) {
    return !StringHelper.isBlank(vis)
        && !vis.equalsIgnoreCase("visible")
        && vis.equalsIgnoreCase("gone") ? View.GONE : View.VISIBLE;
  }

  @SerializedName("container")
  private ContainerSpec containerSpec;
  // built from elementSpecs, keyed by element id;
  // it is not serialized from backend;
  private HashMap<String, ElementSpec> elementSpecsMap;
  @SerializedName("elements")
  private List<ElementSpec> elementSpecs;

  /**
   * An absent container yields a fresh ContainerSpec on each call, whose fields are all null.
   */
  public ContainerSpec getContainerSpec() {
    return containerSpec == null ? new ContainerSpec() : containerSpec;
  }

  /**
   * Builds every element view and stores the id-to-element map on targetView as a tag under a
   * resource key. It then adds the views in ascending zIndex order, and views added later are
   * drawn over earlier ones in the default ViewGroup drawing order. The spec list comes from a
   * HashMap, so elements with equal zIndex have no defined order even though Collections.sort is
   * stable.
   */
  public ZetletView populateView(Context context, ZetletView targetView, Fragment fragment,
      boolean showCopyMeVerb) throws ZetletException {
    final HashMap<String, Element2> elementViewMap = buildElementViews(context, fragment, showCopyMeVerb);

    targetView.setTag(AppResources.DimenResources.social_zetlet_elements_map, elementViewMap);

    // render views
    List<ElementSpec> elementSpecList = new ArrayList<>(indexElementSpecs().values());

    // sort elements based on zIndex in ascending value
    Collections.sort(elementSpecList, new Comparator<ElementSpec>() {
      @Override
      public int compare(final ElementSpec o1, final ElementSpec o2) {
        // Ascending order: zIndex 9 against 11 gives -1, so the element with 9 is added first.
        return o1.getZIndex() > o2.getZIndex() ? 1 : (o1.getZIndex() < o2.getZIndex() ? -1 : 0);
      }
    });

    // The filler is not in elementSpecsMap, so it is added here, before every indexed element,
    // whatever their zIndex.
    Element2 bottomMarginFiller = elementViewMap.get(ANDROID_HACK_BOTTOM_MARGIN_FILLER);
    if (bottomMarginFiller != null) {
      targetView.addView(bottomMarginFiller.getView(), bottomMarginFiller.getLayoutParams());
    }

    // The order of these addView calls sets the drawing order.
    for (ElementSpec elementSpec : elementSpecList) {
      Element2 element2 = elementViewMap.get(elementSpec.getElementID());
      // elements whose view could not be created are skipped
      if (element2 == null) {
        continue;
      }
      targetView.addView(
          element2.getView(),
          element2.getLayoutParams());
    }

    return targetView;
  }



  /**
   * Creates a view for each indexed spec and returns them keyed by element id, possibly with the
   * bottom filler added. Specs whose view cannot be created are left out of the map.
   * indexElementSpecs runs before any view is made, so view ids exist when createElementView calls
   * setId.
   */
  public HashMap<String, Element2> buildElementViews(Context context, Fragment fragment,
      boolean showCopyMeVerb) throws ZetletException {
    HashMap<String, Element2> elementViewMap = new HashMap<>();
    for (ElementSpec elementSpec : indexElementSpecs().values()) {
      // render views based on type
      Element2 element2 = createElementView(context, elementSpec, fragment, showCopyMeVerb);
      if (element2 == null) {
        continue;
      }

      // resolve match_parent bottom margin issue
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) element2.getView().getLayoutParams();
      // A rule value of -1 is RelativeLayout.TRUE, which createElementView sets for parent rules,
      // so this matches elements whose layout had alignParentBottom "true". Such an element is
      // rewired only when it also has a nonzero bottom margin.
      if (layoutParams != null && layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1) {
        if (element2.getLayoutParams().bottomMargin != 0) {
          // remove ALIGN_PARENT_BOTTOM when the element is also placed below a sibling
          int alignTop = layoutParams.getRules()[RelativeLayout.BELOW];
          // An element that sits both below a sibling and on the parent bottom loses the
          // parent-bottom rule. From Lollipop on the rule is removed with removeRule; older
          // versions clear it by setting the verb to 0.
          if (alignTop != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
              layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
          }
          // add a text element at the bottom and place this element above it
          if (elementViewMap.get(ANDROID_HACK_BOTTOM_MARGIN_FILLER) == null) {
            // Only one filler is created per call, however many elements need it, and all of them
            // are placed above that same filler.
            elementViewMap.put(ANDROID_HACK_BOTTOM_MARGIN_FILLER,
                createBottomMarginFiller(context, fragment, showCopyMeVerb));
          }

          // The filler's id was registered in viewIdsBiMap by createBottomMarginFiller before its
          // view was created, so it is present for this lookup.
          layoutParams.addRule(RelativeLayout.ABOVE,
              viewIdsBiMap.get(ANDROID_HACK_BOTTOM_MARGIN_FILLER));
        }
      }
      // Stored after the rewiring, so the map holds the element with its final rules.
      elementViewMap.put(elementSpec.getElementID(), element2);
    }
    return elementViewMap;
  }

  /**
   * Creates a new element of type {@link ElementSpec#type}.
   * Sets element's id to {@link ElementSpec#elementID}
   * Set's element's layout params to {@link ElementSpec#layout}
   * Set's element's style props to {@link ElementSpec#style}
   */
  private Element2 createElementView(Context context, ElementSpec elementSpec, Fragment fragment,
      boolean showCopyMeVerb) throws ZetletException {
    // A null element, or an element without a view, is logged and reported as null; callers drop
    // such specs.
    Element2 element2 = Element2.createElement(context, elementSpec, fragment, showCopyMeVerb);
    if (element2 == null || element2.getView() == null) {
      timber.log.Timber.e("No element found for elementType: %s ", elementSpec.getType());
      return null;
    }

    // Requires the element id to be in viewIdsBiMap; indexElementSpecs or createBottomMarginFiller
    // assigns it beforehand.
    element2.getView().setId(viewIdsBiMap.get(elementSpec.getElementID()));

    // An element with both "left" and "top" keeps the layout params Element2 built. It gets no
    // rules, margins, paddings, visibility or spec tag from this method.
    if (elementSpec.getLayout().get("left") != null && elementSpec.getLayout().get("top") != null) {
      // element positioned by left/top: layout rules are not applied
      return element2;
    }

    // Values are collected per key, such as "marginTop", and resolved into four sides once the
    // whole layout has been read.
    HashMap<String, Integer> margins = new HashMap<>();
    HashMap<String, Integer> paddings = new HashMap<>();

    RelativeLayout.LayoutParams layoutParams = element2.getLayoutParams();

    // Stays visible unless the layout carries a "visibility" key.
    int viewVisibility = View.VISIBLE; // default value

    for (Map.Entry<String, String> ruleVerb : elementSpec.getLayout().entrySet()) {
      String ruleKey = ruleVerb.getKey();
      String ruleValue = ruleVerb.getValue();

      // Keys meant for the other platform are ignored entirely, including the null-value check
      // below.
      if (ruleKey.startsWith(IOS_PREFIX)) {
        continue;
      }

      // "android:marginTop" is handled as "marginTop". If both forms are present, whichever the
      // map yields last overwrites the other in the margin or padding map, while a rule key in
      // both forms adds the rule twice.
      if (ruleKey.startsWith(ANDROID_PREFIX)) {
        ruleKey = ruleKey.substring(ANDROID_PREFIX.length());
      }

      // A null value for any key not skipped above aborts the whole template with ZetletException.
      if (ruleValue == null) {
        throw new ZetletException("Rule value is null");
      }

      if (VISIBILITY.equalsIgnoreCase(ruleKey)) {
        viewVisibility = parseVisibility(ruleValue);
        continue;
      }

      // The value of a sibling rule must be another element's id; an unknown id aborts with
      // ZetletException rather than leaving the element unanchored.
      if (siblingRules.get(ruleKey) != null) {
        if (!viewIdsBiMap.containsKey(ruleValue)) {
          String errorString = String.format("Invalid sibling rule, the sibling view id is not present %s for element %s",
              siblingRules.get(ruleKey), elementSpec.getElementID());
          timber.log.Timber.e(errorString);
          throw new ZetletException(errorString);
        }

        layoutParams.addRule(siblingRules.get(ruleKey), viewIdsBiMap.get(ruleValue));
        continue;
      }

      // Parent rules apply only when the value is "true" ignoring case. Any other value falls
      // through and, since the key starts with neither "padding" nor "margin", has no effect; keys
      // such as width, height or zIndex also end the loop unused.
      if ((parentRules.get(ruleKey) != null) && (ruleValue.equalsIgnoreCase(String.valueOf(true)))) {
        layoutParams.addRule(parentRules.get(ruleKey), -1);
        continue;
      }

      // Any key starting with "padding" is stored, but resolveInsets reads only the Left, Top,
      // Right and Bottom forms.
      if (ruleKey.startsWith("padding")) {
        paddings.put(ruleKey, parseRuleValue(ruleKey, ruleValue, elementSpec.getElementID()));
        continue;
      }

      if (ruleKey.startsWith("margin")) {
        margins.put(ruleKey, parseRuleValue(ruleKey, ruleValue, elementSpec.getElementID()));
        continue;
      }
    }

    // Both arrays are ordered left, top, right, bottom, which is the argument order of setPadding
    // and setMargins.
    int[] margin = resolveInsets(context, margins, "margin");
    int[] padding = resolveInsets(context, paddings, "padding");

    View view = element2.getView();

    // set padding
    view.setPadding(padding[0], padding[1], padding[2], padding[3]);

    // set margin
    layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3]);

    // Applied after the loop, so a "visibility" key takes effect wherever it appears in the layout
    // map.
    view.setVisibility(viewVisibility);
    // store the elementSpec on the view so that we can refer to it
    view.setTag(AppResources.DimenResources.social_zetlet_element_spec, elementSpec);

    return element2;
  }

  /**
   * margin rules are defined by left, right, top and bottom
   * For eg:-
   * marginLeft
   * marginRight
   * marginTop
   * marginBottom
   */
  private int[] resolveInsets(Context context, HashMap<String, Integer> insets, String marginOrPadding) {
    // Missing sides stay 0. For collected values {"marginTop": 8, "marginLeft": 4}, the array is
    // [4, 8, 0, 0] before each entry is passed through DimensionUtils.dipToPixels with the
    // context's resources.
    int[] inset = {0, 0, 0, 0}; // default values left, top, right, bottom

    if (insets.get(marginOrPadding + "Left") != null) {
      inset[0] = insets.get(marginOrPadding + "Left");
    }

    if (insets.get(marginOrPadding + "Top") != null) {
      inset[1] = insets.get(marginOrPadding + "Top");
    }

    if (insets.get(marginOrPadding + "Right") != null) {
      inset[2] = insets.get(marginOrPadding + "Right");
    }

    if (insets.get(marginOrPadding + "Bottom") != null) {
      inset[3] = insets.get(marginOrPadding + "Bottom");
    }

    for (int i = 0; i < inset.length; i++) {
      inset[i] = (int) DimensionUtils.dipToPixels(context.getResources(), inset[i]);
    }

    return inset;
  }

  /**
   * try to parse layout rule verb as int.
   * defaults to 0 but logs exception
   */
  private Integer parseRuleValue(String ruleKey, String ruleValue, String elementID) {
    // Blank or non-integer values yield 0 rather than -1, so a bad margin or padding becomes no
    // inset: "12" gives 12, while "12dp" gives 0 with a warning.
    Integer ruleVerbInt = 0; // Default value is 0
    if (StringHelper.isBlank(ruleValue)) {
      return ruleVerbInt;
    }

    try {
      ruleVerbInt = Integer.parseInt(ruleValue);
    } catch (NumberFormatException e) {
      timber.log.Timber.w(e, "Invalid int in ruleVerb " + ruleKey + " for element" + elementID);
    }

    return ruleVerbInt;
  }
}
