/*
 * Immutable value holding a layer type, an enabled flag and a timestamp. Equality and hashing use
 * all three fields, so instances can serve as map keys or set members.
 */
package us.zoom.feature.annotate.core.viewdelegate;

public final class DrawState {
	private final int layerType;
	private final boolean enabled;
	private final long timestamp;

	public DrawState(int layerType, boolean enabled, long timestamp) {
		this.layerType = layerType;
		this.enabled = enabled;
		this.timestamp = timestamp;
	}

	public int getLayerType() {
		return layerType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof DrawState)) {
			return false;
		}
		DrawState other = (DrawState) o;
		return this.enabled == other.enabled && this.layerType == other.layerType && this.timestamp == other.timestamp;
	}

	@Override
	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false. For example, layerType 2,
		// enabled false and timestamp 0 give (1237 * 31 + 2) * 31 + 0 = 1188819.
		return Long.hashCode(this.timestamp)
			+ (Boolean.hashCode(this.enabled) * 31 + this.layerType) * 31;
	}

	@Override
	public final String toString() {
		Object[] objArray = new Object[] {layerType, enabled, timestamp};
		String string = "a;b;c";
		// The key string splits into three labels that are paired by index with the three values
		// in objArray. DrawState(2, true, 100) prints as "e[a=2, b=true, c=100]".
		String[] stringArray = string.length() == 0 ? new String[0] : string.split(";");
		StringBuilder stringBuilder = new StringBuilder("e[");
		int n = 0;
		while (n < stringArray.length) {
			stringBuilder.append(stringArray[n]).append("=").append(objArray[n]);
			if (n != stringArray.length - 1) {
				stringBuilder.append(", ");
			}
			++n;
		}
		stringBuilder.append("]");
		return stringBuilder.toString();
	}
}
