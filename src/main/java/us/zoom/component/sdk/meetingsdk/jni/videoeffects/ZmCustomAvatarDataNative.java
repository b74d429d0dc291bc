/*
 * Bridges the AvatarApi interface to native avatar code through private JNI-declared methods. Each
 * public method serializes its ConfInstInfo with toNativeKey, turns any protobuf arguments into
 * bytes with toByteArray, and calls one native method. Int, boolean and int[] results are handed
 * back unchanged. Methods whose native call returns bytes decode them into a fresh protobuf
 * builder with mergeFrom. When those bytes are null or fail to parse, the method logs the case and
 * returns a placeholder from the default helpers instead of null. The only field is the TAG
 * constant, so calls carry no state between them and need no particular order.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarItem;

import java.util.HashMap;

import unnamed.ListUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarApi;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Native implementation of the avatar API.
 */
public class ZmCustomAvatarDataNative implements AvatarApi {
    /**
     * Log tag used by every LogHelper call in this class; the log messages name the native
     * operation rather than the public method, e.g. getAvatarItem logs as getAvatarByIndex().
     */
    private static final String TAG = "ZmCustomAvatarDataNative";

    /**
     * Every native method takes the serialized conference key as its first argument; those
     * returning byte[] hand back an encoded protobuf message that the wrappers below decode, with
     * null meaning no result.
     */
    private native int getAvatarsCountImpl(@NonNull byte[] confInfo);

    private native byte[] getAvatarByIndexImpl(@NonNull byte[] confInfo, int index);

    /**
     * Receives the avatar ID in its protobuf encoding, produced by Custom3DAvatarID.toByteArray in
     * getAvatarItemById.
     */
    private native byte[] getAvatarByIDImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    private native byte[] getAvatarComponentImpl(@NonNull byte[] confInfo, @NonNull byte[] avatarIDByte);

    private native boolean areAllElementsInAvatarReadyImpl(@NonNull byte[] confInfo, @NonNull byte[] avatarIDByte);

    /**
     * The type parameter is a long, matching the replaceType that getAvatarIdForComponent passes
     * through unchanged.
     */
    private native byte[] addAvatarByComponentImpl(@NonNull byte[] confInfo, @NonNull byte[] componentsByte, long type);

    private native boolean areAllElementsInDefaultComponentReadyImpl(@NonNull byte[] confInfo);

    private native byte[] getElementEffectByCategoryAndIndexImpl(@NonNull byte[] confInfo, int category, int index);

    private native byte[] getDefaultComponentImpl(@NonNull byte[] confInfo);

    private native int getElementEffectsCountOfCategoryImpl(@NonNull byte[] confInfo, int category);

    private native int getElementTypeCategoryImpl(@NonNull byte[] confInfo, int category);

    private native boolean isCustom3DAvatarImpl(@NonNull byte[] confInfo, int category);

    private native boolean isDownloadingElementDataImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    private native byte[] getElementByCategoryAndIndexImpl(@NonNull byte[] confInfo, int category, int index);

    private native byte[] getElementByIdImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    private native byte[] getElementEffectByIdImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    /**
     * The first int is named pageType here while the sibling lookups call it category;
     * getAvatarElementColor passes its own pageType straight into it.
     */
    private native byte[] getElementColorByCategoryAndIndexImpl(@NonNull byte[] confInfo, int pageType, int index);

    private native int getElementColorsCountOfCategoryImpl(@NonNull byte[] confInfo, int category);

    private native int getElementsCountOfCategoryImpl(@NonNull byte[] confInfo, int category);

    private native boolean downloadAllElementsInAvatarImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte, boolean download);

    private native boolean downloadAllElementsInDefaultComponentImpl(@NonNull byte[] confInfo, boolean download);

    private native boolean downloadElementDataImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte, boolean download);

    private native boolean isDownloadingAllElementsInAvatarImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    private native boolean isDownloadingAllElementsInDefaultComponentImpl(@NonNull byte[] confInfo);

    private native boolean isElementDataReadyImpl(@NonNull byte[] confInfo, @NonNull byte[] idByte);

    private native boolean isMinResourceDownloadedImpl(@NonNull byte[] confInfo);

    /**
     * The int parameter is named elementID; isAvatarColorSet fills it with a pageType value.
     */
    private native boolean isCusElementMinResourceDownloadedImpl(@NonNull byte[] confInfo, int elementID);

    private native boolean updateAvatarComponentImpl(@NonNull byte[] confInfo, @NonNull byte[] avatarIDByte, @NonNull byte[] componentsByte, long replaceType);

    private native boolean removeAvatarImpl(@NonNull byte[] confInfo, @NonNull byte[] avatarIDByte);

    private native boolean duplicateAvatarByIdImpl(@NonNull byte[] confInfo, @NonNull String name, @NonNull byte[] avatarIDByte);

    /**
     * The colorSet array is passed to native as is, with no conversion on the Java side.
     */
    private native boolean areAllElementsThumbnailsReadyImpl(@NonNull byte[] confInfo, int page, int[] colorSet);

    /**
     * Returns an encoded Custom3DAvatarID that getAvatarIdForRender decodes;
     * generateAvatarWithPictureImpl below takes the same parameter list but returns an int array
     * that is used directly.
     */
    private native byte[] addGeneratedAvatarToRepoImpl(@NonNull byte[] confInfo, int from, int to, int type, int weight, @NonNull int[] colorSet);

    private native int[] generateAvatarWithPictureImpl(@NonNull byte[] confInfo, int from, int to, int type, int weight, @NonNull int[] colorSet);

    /**
     * Serializes the conference info through the shared ProtoCodec instance; it runs afresh on
     * every API call, so no key bytes are cached or reused between calls.
     */
    private byte[] toNativeKey(ConfInstInfo confInstInfo) {
        return ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo);
    }


    /**
     * Placeholder avatar item whose only set field is the sentinel ID from defaultAvatarId; the
     * item lookups return it when the native bytes are null or unparsable.
     */
    private Custom3DAvatarItem defaultItem() {
        Custom3DAvatarItem.Builder b = Custom3DAvatarItem.newBuilder();
        b.setId(defaultAvatarId());
        return b.build();
    }

    /**
     * Sentinel ID with type and index both -1; callers receive exactly these values whenever an ID
     * lookup or add fails, e.g. getAvatarIdForComponent returns it when addAvatarByComponentImpl
     * yields null.
     */
    private Custom3DAvatarID defaultAvatarId() {
        Custom3DAvatarID.Builder b = Custom3DAvatarID.newBuilder();
        b.setType(-1);
        b.setIndex(-1);
        return b.build();
    }

    /**
     * Adding an empty HashMap puts no entries in, so the placeholder components carry an empty
     * element map.
     */
    private Custom3DAvatarComponents defaultComponents() {
        Custom3DAvatarComponents.Builder b = Custom3DAvatarComponents.newBuilder();
        b.putAllElementMap(new HashMap<>());
        return b.build();
    }

    /**
     * Placeholder element carrying the same -1/-1 sentinel ID; all four element lookups fall back
     * to it.
     */
    private Custom3DAvatarElement defaultElement() {
        Custom3DAvatarElement.Builder b = Custom3DAvatarElement.newBuilder();
        b.setId(defaultAvatarId());
        return b.build();
    }

    /**
     * Placeholder color with every field left at its protobuf default, since nothing is set before
     * build.
     */
    private Custom3DAvatarElementColor defaultElementColor() {
        Custom3DAvatarElementColor.Builder b = Custom3DAvatarElementColor.newBuilder();
        return b.build();
    }

    /**
     * Total avatar count straight from native; the overload further down that also takes an
     * element type counts element effects instead.
     */
    @Override
    public int getAvatarCount(@NonNull ConfInstInfo confInfo) {
        return getAvatarsCountImpl(toNativeKey(confInfo));
    }

    @Override
    public Custom3DAvatarItem getAvatarItem(@NonNull ConfInstInfo confInfo, int index) {
        // Lookup by position; index goes to native without any range check here, so out-of-range
        // handling rests with the native side.
        byte[] bytes = getAvatarByIndexImpl(toNativeKey(confInfo), index);
        // A null reply becomes the placeholder item, so this method does not return null.
        if (bytes == null) {
            LogHelper.log(TAG, "getAvatarByIndex() called, bytes == null");
            return defaultItem();
        }

        // A new builder is created per call, so mergeFrom into it yields exactly the message
        // encoded in the bytes, with nothing left over from earlier calls.
        Custom3DAvatarItem.Builder b = Custom3DAvatarItem.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes are logged and answered with the same placeholder as a null reply,
            // so callers cannot tell the two failures apart.
            LogHelper.log(TAG, ListUtils.concat("getAvatarByIndex() called, mergeFrom failed, e=", e));
            return defaultItem();
        }

        Custom3DAvatarItem ret = b.build();
        // The whole decoded message is rendered into the log string on every successful call.
        LogHelper.log(TAG, "getAvatarByIndex() called with: index = [" + index + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public Custom3DAvatarItem getAvatarItemById(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID id) {
        // The ID is serialized before crossing to native; the reply is decoded as in
        // getAvatarItem, with the same placeholder on null or bad bytes.
        byte[] bytes = getAvatarByIDImpl(toNativeKey(confInfo), id.toByteArray());
        if (bytes == null) {
            LogHelper.log(TAG, "getAvatarByID() called, bytes == null");
            return defaultItem();
        }

        Custom3DAvatarItem.Builder b = Custom3DAvatarItem.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getAvatarByID() called, mergeFrom failed, e=", e));
            return defaultItem();
        }

        Custom3DAvatarItem ret = b.build();
        LogHelper.log(TAG, "getAvatarByID() called with: id = [" + id + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public Custom3DAvatarComponents getAvatarComponentsById(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Components for one avatar; any failure yields the placeholder with an empty element map
        // rather than null.
        byte[] bytes = getAvatarComponentImpl(toNativeKey(confInfo), avatarID.toByteArray());
        if (bytes == null) {
            LogHelper.log(TAG, "getAvatarComponent() called, bytes == null");
            return defaultComponents();
        }

        Custom3DAvatarComponents.Builder b = Custom3DAvatarComponents.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getAvatarComponent() called, mergeFrom failed, e=", e));
            return defaultComponents();
        }

        Custom3DAvatarComponents ret = b.build();
        LogHelper.log(TAG, "getAvatarComponent() called with: ret = [" + ret + "]");
        return ret;
    }

    @Override
    public boolean isAvatarPremium(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Returns the result of areAllElementsInAvatarReadyImpl for this avatar ID unchanged; no
        // other check is made here.
        return areAllElementsInAvatarReadyImpl(toNativeKey(confInfo), avatarID.toByteArray());
    }

    @Override
    public Custom3DAvatarID getAvatarIdForComponent(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarComponents components, long replaceType) {
        // Forwards the encoded components and replaceType to addAvatarByComponentImpl, whose reply
        // encodes an avatar ID.
        byte[] bytes = addAvatarByComponentImpl(toNativeKey(confInfo), components.toByteArray(), replaceType);
        if (bytes == null) {
            LogHelper.log(TAG, "addAvatarByComponent() called, bytes == null");
            // Returns the -1/-1 sentinel ID, so a caller has to compare against those values
            // rather than test for null.
            return defaultAvatarId();
        }

        Custom3DAvatarID.Builder b = Custom3DAvatarID.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("addAvatarByComponent() called, mergeFrom failed, e=", e));
            return defaultAvatarId();
        }

        Custom3DAvatarID ret = b.build();
        // Logs both the input components and the resulting ID.
        LogHelper.log(TAG, "addAvatarByComponent() called with: components = [" + components + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public boolean isAvatarEnabled(@NonNull ConfInstInfo confInfo) {
        // Returns the areAllElementsInDefaultComponentReadyImpl result directly; the
        // three-argument isAvatarEnabled overload below uses a different native call.
        return areAllElementsInDefaultComponentReadyImpl(toNativeKey(confInfo));
    }

    @Override
    public Custom3DAvatarElement getAvatarElementForId(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Looks the ID up through getElementEffectByIdImpl, whereas getAvatarElementById below
        // uses getElementByIdImpl; both decode into Custom3DAvatarElement and share the same
        // placeholder.
        byte[] bytes = getElementEffectByIdImpl(toNativeKey(confInfo), avatarID.toByteArray());
        if (bytes == null) {
            LogHelper.log(TAG, "getElementEffectById() called, bytes == null");
            return defaultElement();
        }

        Custom3DAvatarElement.Builder b = Custom3DAvatarElement.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getElementEffectById() called, mergeFrom failed, e=", e));
            return defaultElement();
        }

        Custom3DAvatarElement ret = b.build();
        LogHelper.log(TAG, "getElementEffectById() called with: id = [" + avatarID + "], ret = [" + ret + "]");

        return ret;
    }

    @Override
    public Custom3DAvatarComponents getAvatarComponents(@NonNull ConfInstInfo confInfo) {
        // The default components come from getDefaultComponentImpl, which takes only the
        // conference key.
        byte[] bytes = getDefaultComponentImpl(toNativeKey(confInfo));
        if (bytes == null) {
            LogHelper.log(TAG, "getDefaultComponent() called, bytes == null");
            return defaultComponents();
        }

        Custom3DAvatarComponents.Builder b = Custom3DAvatarComponents.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getDefaultComponent() called, mergeFrom failed, e=", e));
            return defaultComponents();
        }

        Custom3DAvatarComponents ret = b.build();
        LogHelper.log(TAG, "getDefaultComponent() called with: ret = [" + ret + "]");
        return ret;
    }

    @Override
    public int getAvatarItemIndex(@NonNull ConfInstInfo confInfo, int elementType) {
        // elementType fills the native category argument, and the native int is returned
        // unchanged.
        return getElementTypeCategoryImpl(toNativeKey(confInfo), elementType);
    }

    @Override
    public boolean isAvatarItemVisible(@NonNull ConfInstInfo confInfo, int index) {
        // index fills the category argument of isCustom3DAvatarImpl.
        return isCustom3DAvatarImpl(toNativeKey(confInfo), index);
    }

    @Override
    public Custom3DAvatarElement getAvatarElement(@NonNull ConfInstInfo confInfo, int pageType, int index) {
        // Effect lookup by category and position, with pageType as the native category.
        byte[] bytes = getElementEffectByCategoryAndIndexImpl(toNativeKey(confInfo), pageType, index);
        if (bytes == null) {
            LogHelper.log(TAG, "getElementEffectByCategoryAndIndex() called, bytes == null");
            return defaultElement();
        }

        Custom3DAvatarElement.Builder b = Custom3DAvatarElement.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getElementEffectByCategoryAndIndex() called, mergeFrom failed, e=", e));
            return defaultElement();
        }

        Custom3DAvatarElement ret = b.build();
        LogHelper.log(TAG, "getElementEffectByCategoryAndIndex() called with: category = [" + pageType + "], index = [" + index + "], ret = [" + ret + "]");

        return ret;
    }

    @Override
    public Custom3DAvatarElement getAvatarElementAt(@NonNull ConfInstInfo confInfo, int pageType, int index) {
        // Same shape as getAvatarElement but calls getElementByCategoryAndIndexImpl, so for one
        // pageType and index the two methods read from different native lookups.
        byte[] bytes = getElementByCategoryAndIndexImpl(toNativeKey(confInfo), pageType, index);
        if (bytes == null) {
            LogHelper.log(TAG, "getElementByCategoryAndIndex() called, bytes == null");
            return defaultElement();
        }

        Custom3DAvatarElement.Builder b = Custom3DAvatarElement.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getElementByCategoryAndIndex() called, mergeFrom failed, e=", e));
            return defaultElement();
        }

        Custom3DAvatarElement ret = b.build();
        LogHelper.log(TAG, "getElementByCategoryAndIndex() called with: category = [" + pageType + "], index = [" + index + "], ret = [" + ret + "]");

        return ret;
    }

    @Override
    public Custom3DAvatarElement getAvatarElementById(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // ID-based counterpart of getAvatarElementAt, falling back to the sentinel-ID element on
        // null or bad bytes.
        byte[] bytes = getElementByIdImpl(toNativeKey(confInfo), avatarID.toByteArray());
        if (bytes == null) {
            LogHelper.log(TAG, "getElementById() called, bytes == null");
            return defaultElement();
        }

        Custom3DAvatarElement.Builder b = Custom3DAvatarElement.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getElementById() called, mergeFrom failed, e=", e));
            return defaultElement();
        }

        Custom3DAvatarElement ret = b.build();
        LogHelper.log(TAG, "getElementById() called with: id = [" + avatarID + "], ret = [" + ret + "]");

        return ret;
    }

    @Override
    public Custom3DAvatarElementColor getAvatarElementColor(@NonNull ConfInstInfo confInfo, int pageType, int index) {
        // Color lookup by category and position; a failure returns the all-default color message,
        // not null.
        byte[] bytes = getElementColorByCategoryAndIndexImpl(toNativeKey(confInfo), pageType, index);
        if (bytes == null) {
            LogHelper.log(TAG, "getElementColorByCategoryAndIndex() called, bytes == null");
            return defaultElementColor();
        }

        Custom3DAvatarElementColor.Builder b = Custom3DAvatarElementColor.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("getElementColorByCategoryAndIndex() called, mergeFrom failed, e=", e));
            return defaultElementColor();
        }

        Custom3DAvatarElementColor ret = b.build();
        LogHelper.log(TAG, "getElementColorByCategoryAndIndex() called with: colorCategory = [" + pageType + "], index = [" + index + "], ret = [" + ret + "]");

        return ret;
    }

    @Override
    public int getAvatarColorCount(@NonNull ConfInstInfo confInfo, int pageType) {
        // Color count for pageType, which fills the native category argument.
        return getElementColorsCountOfCategoryImpl(toNativeKey(confInfo), pageType);
    }

    @Override
    public int getAvatarCount(@NonNull ConfInstInfo confInfo, int elementType) {
        // With an elementType, this getAvatarCount overload counts the element effects of that
        // category rather than avatars.
        return getElementEffectsCountOfCategoryImpl(toNativeKey(confInfo), elementType);
    }

    @Override
    public int getAvatarState(@NonNull ConfInstInfo confInfo, int pageType) {
        // Returns the element count from getElementsCountOfCategoryImpl for pageType, so the int
        // is a count.
        return getElementsCountOfCategoryImpl(toNativeKey(confInfo), pageType);
    }

    @Override
    public boolean setAvatarSelected(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID id, boolean selected) {
        // selected becomes the download flag of downloadElementDataImpl, whose boolean result is
        // returned.
        return downloadElementDataImpl(toNativeKey(confInfo), id.toByteArray(), selected);
    }

    @Override
    public boolean setAvatarVisible(@NonNull ConfInstInfo confInfo, boolean show) {
        // show becomes the download flag for all elements in the default component.
        return downloadAllElementsInDefaultComponentImpl(toNativeKey(confInfo), show);
    }

    @Override
    public boolean isAvatarSelected(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID id) {
        // Reports isDownloadingElementDataImpl for the encoded ID.
        return isDownloadingElementDataImpl(toNativeKey(confInfo), id.toByteArray());
    }

    @Override
    public boolean isAvatarDownloaded(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Reports isDownloadingAllElementsInAvatarImpl for the encoded avatar ID.
        return isDownloadingAllElementsInAvatarImpl(toNativeKey(confInfo), avatarID.toByteArray());
    }

    @Override
    public boolean isAvatarReady(@NonNull ConfInstInfo confInfo) {
        // Default-component counterpart of isAvatarDownloaded, using
        // isDownloadingAllElementsInDefaultComponentImpl.
        return isDownloadingAllElementsInDefaultComponentImpl(toNativeKey(confInfo));
    }

    @Override
    public boolean isMinResourceDownloaded(@NonNull ConfInstInfo confInfo) {
        return isMinResourceDownloadedImpl(toNativeKey(confInfo));
    }

    @Override
    public boolean isAvatarItemLoaded(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Reports isElementDataReadyImpl for the encoded ID.
        return isElementDataReadyImpl(toNativeKey(confInfo), avatarID.toByteArray());
    }

    @Override
    public boolean isAvatarEnabled(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID, boolean instant) {
        // instant becomes the download flag of downloadAllElementsInAvatarImpl.
        return downloadAllElementsInAvatarImpl(toNativeKey(confInfo), avatarID.toByteArray(), instant);
    }

    @Override
    public boolean isAvatarColorSet(@NonNull ConfInstInfo confInfo, int pageType) {
        // pageType fills the native elementID argument.
        return isCusElementMinResourceDownloadedImpl(toNativeKey(confInfo), pageType);
    }

    @Override
    public boolean setAvatarName(@NonNull ConfInstInfo confInfo, @Nullable String name, @NonNull Custom3DAvatarID id) {
        // Calls duplicateAvatarByIdImpl with the name passed through as given and the encoded ID,
        // returning its boolean.
        return duplicateAvatarByIdImpl(toNativeKey(confInfo), name, id.toByteArray());
    }

    @Override
    public boolean setAvatarColors(@NonNull ConfInstInfo confInfo, int pageType, @NonNull int[] colorSet) {
        // Passes pageType as the native page argument and the colorSet array as is, returning
        // areAllElementsThumbnailsReadyImpl's result.
        return areAllElementsThumbnailsReadyImpl(toNativeKey(confInfo), pageType, colorSet);
    }

    @Override
    public Custom3DAvatarID getAvatarIdForRender(@NonNull ConfInstInfo confInfo, int type, int pageType, int index, int replaceType, @NonNull int[] iconComponents) {
        // Arguments go by position: type, pageType, index and replaceType fill the native from,
        // to, type and weight parameters in that order.
        byte[] bytes = addGeneratedAvatarToRepoImpl(toNativeKey(confInfo), type, pageType, index, replaceType, iconComponents);
        if (bytes == null) {
            LogHelper.log(TAG, "addGeneratedAvatarToRepo() called, bytes == null");
            // Same -1/-1 sentinel ID as the other ID-returning methods.
            return defaultAvatarId();
        }

        Custom3DAvatarID.Builder b = Custom3DAvatarID.newBuilder();
        try {
            b.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.log(TAG, ListUtils.concat("addGeneratedAvatarToRepo() called, mergeFrom failed, e=", e));
            return defaultAvatarId();
        }

        Custom3DAvatarID ret = b.build();
        LogHelper.log(TAG, "addGeneratedAvatarToRepo() called, ret = [" + ret + "]");

        return ret;
    }

    @Override
    public int[] getAvatarRenderData(@NonNull ConfInstInfo confInfo, int id, int pageType, int index, int replaceType, @NonNull int[] iconComponents) {
        // Uses the same positional mapping as getAvatarIdForRender, with id in the from slot;
        // unlike the byte-returning methods, no placeholder is substituted for the returned array.
        return generateAvatarWithPictureImpl(toNativeKey(confInfo), id, pageType, index, replaceType, iconComponents);
    }

    @Override
    public boolean setAvatarComponent(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID, @NonNull Custom3DAvatarComponents components, long replaceType) {
        // Sends the encoded ID, the encoded components and replaceType to
        // updateAvatarComponentImpl, and returns its boolean.
        return updateAvatarComponentImpl(toNativeKey(confInfo), avatarID.toByteArray(), components.toByteArray(), replaceType);
    }

    @Override
    public boolean isAvatarComponentLocked(@NonNull ConfInstInfo confInfo, @NonNull Custom3DAvatarID avatarID) {
        // Returns removeAvatarImpl's result for the encoded avatar ID.
        return removeAvatarImpl(toNativeKey(confInfo), avatarID.toByteArray());
    }
}
