/*
 * Records alpha values per change in the owning node's AlphaStorage, which it creates on first
 * use, so every tracker with the same owner writes into one shared store. putAlpha keeps three
 * parallel arrays (keys, values, states) at matching indices and marks each slot with a state
 * byte, while density and font scale come straight from the owner.
 */
package unnamed;

import java.util.Arrays;

public final class AlphaStateTracker implements DensityScope {
	public final MeasurableNode owner;

	public long bits;

	public long mask;

	public boolean flag;
	
	public AlphaStateTracker(MeasurableNode owner) {
		this.owner = owner;
		this.bits = 9223372034707292159L;
		this.mask = 0L;
	}
	
	public final void putAlpha(AlphaChange anyChange, float toSetAlpha) {
		MeasurableNode curOwner = this.owner;
		AlphaStorage curAlphaStorage = curOwner.alphaStorage;
		if (curAlphaStorage == null) {
			curAlphaStorage = new AlphaStorage();
			curOwner.alphaStorage = curAlphaStorage;
		}
		
		final int index = ArrayUtils.indexOf((AlphaChange[]) curAlphaStorage.keys, anyChange);
		
		if (index < 0) {
			//
			// 当前没有存储效该变更
			//
			int sz = curAlphaStorage.size;
			AlphaChange[] curchanges = (AlphaChange[]) curAlphaStorage.keys;
			// The three arrays grow together by doubling so a key, its alpha and its state stay at
			// one index; e.g. size 4 with length 4 grows to length 8, the new entry lands at index
			// 4 and size becomes 5.
			if (sz == curchanges.length) {
				final int newLen = sz << 1;
				curAlphaStorage.keys = (AlphaChange[]) Arrays.copyOf(curchanges, newLen);
				curAlphaStorage.values = Arrays.copyOf((float[]) curAlphaStorage.values, newLen);
				curAlphaStorage.states = Arrays.copyOf((byte[]) curAlphaStorage.states, newLen);
			}
			
			((AlphaChange[]) curAlphaStorage.keys)[sz] = anyChange;
			((byte[]) curAlphaStorage.states)[sz] = 3;
			((float[]) curAlphaStorage.values)[sz] = toSetAlpha;
			curAlphaStorage.size++;
		} else {
			//
			// 存储有该修改
			//
			final float[] allAlphas = (float[]) curAlphaStorage.values;
			// Plain float equality: a NaN alpha never matches, so it always rewrites the slot and
			// sets state 1, while 0.0f and -0.0f count as equal and change nothing.
			if (allAlphas[index] == toSetAlpha) {
				//
				// 旧的alpha与新的相同，则不改变
				//
				final byte[] allAlphaMateUses = (byte[]) curAlphaStorage.states;
				// Putting an unchanged alpha only moves state 2 back to 0; any other state is left
				// as it is.
				if (allAlphaMateUses[index] == 2) {
					allAlphaMateUses[index] = 0;
				}
			} else {
				// 否者，更新alpha
				allAlphas[index] = toSetAlpha;
				((byte[]) curAlphaStorage.states)[index] = 1;
			}
		}
	}

	@Override
	public final float getDensity() {
		return this.owner.getDensity();
	}
	
	@Override
	public final float getFontScale() {
		return this.owner.getFontScale();
	}
}
