/*
 * A snapshot-aware mutable value that can be written to a Parcel. Each value lives in a chain of
 * ValueRecords keyed by snapshot id. Reads and writes go through Snapshots, which pick the record
 * visible to the current snapshot. The MutationPolicy decides both when a write is skipped and
 * when concurrent changes merge.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelableMutableState extends StateObjectBase implements Parcelable, SnapshotMutableValue {
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new StateCreator((byte) 0);
    public final MutationPolicy policy;
    public ValueRecord current;

    /**
     * The first record carries the current snapshot's id. Outside the global snapshot, a second
     * record with id 1 and the same value is chained after it.
     */
    public ParcelableMutableState(Object obj, MutationPolicy mutationPolicy) {
        this.policy = mutationPolicy;
        Snapshot snapshot = Snapshots.currentSnapshot();
        ValueRecord record = new ValueRecord(snapshot.getId(), obj);
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new ValueRecord(1L, obj);
        }
        this.current = record;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final Object getValue() {
        return ((ValueRecord) Snapshots.readable(this.current, this)).value;
    }

    @Override
    public final void setFirstRecord(StateRecord record) {
        this.current = (ValueRecord) record;
    }

    @Override
    public final void setValue(Object obj) {
        // A write the policy calls equivalent to the current value is dropped, and no write
        // notification is sent.
        ValueRecord currentRecord = (ValueRecord) Snapshots.current(this.current);
        if (!this.policy.equivalent(currentRecord.value, obj)) {
            ValueRecord value = this.current;
            Snapshot snapshot;
            // The writable record is picked and filled under Snapshots.lock; notifyWrite runs
            // after the lock is released.
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot();
                ValueRecord record = (ValueRecord) Snapshots.overwritableRecord(value, this, snapshot, currentRecord);
                record.value = obj;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        ValueRecord record = (ValueRecord) Snapshots.current(this.current);
        StringBuilder stringBuilder = new StringBuilder("MutableState(value=");
        stringBuilder.append(record.value);
        stringBuilder.append(")@");
        int i = hashCode();
        stringBuilder.append(i);
        return stringBuilder.toString();
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord next, StateRecord applied) {
        ValueRecord previousRecord = (ValueRecord) previous;
        ValueRecord nextRecord = (ValueRecord) next;
        ValueRecord appliedRecord = (ValueRecord) applied;
        Object nextValue = nextRecord.value;
        Object appliedValue = appliedRecord.value;
        if (this.policy.equivalent(nextValue, appliedValue)) {
            return next;
        }
        return null;
    }

    @Override
    public final StateRecord getFirstRecord() {
        return this.current;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value is written before the policy code, so an unknown policy throws after the value
        // is already in the parcel.
        parcel.writeValue(getValue());
        EqualityPolicy equalityPolicy = EqualityPolicy.INSTANCE;
        int policyType;
        // The three known policy singletons map to codes 0, 1 and 2; any other policy reaches
        // throwIllegalState and no code is written.
        if (Intrinsics.areEqual(this.policy, equalityPolicy)) {
            policyType = 0;
        } else if (Intrinsics.areEqual(this.policy, ParamHolder.INSTANCE)) {
            policyType = 1;
        } else if (Intrinsics.areEqual(this.policy, CompositeAdapter.INSTANCE)) {
            policyType = 2;
        } else {
            Intrinsics.throwIllegalState("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        parcel.writeInt(policyType);
    }
}
