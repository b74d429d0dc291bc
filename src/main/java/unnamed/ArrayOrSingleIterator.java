package unnamed;

public final class ArrayOrSingleIterator extends IndexedListIterator {
    public final byte kind;
    public final Object payload;

    public ArrayOrSingleIterator(int i, int i2, Object[] objArr) {
        super(i, i2);
        this.kind = (byte) 0;
        this.payload = objArr;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    Object[] objArr = (Object[]) this.payload;
                    int i = this.index;
                    this.index = i + 1;
                    return objArr[i];
                }
                IllegalStateReporter.report();
                return null;
            default:
                if (hasNext()) {
                    this.index++;
                    return this.payload;
                }
                IllegalStateReporter.report();
                return null;
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                if (hasPrevious()) {
                    Object[] objArr = (Object[]) this.payload;
                    int i = this.index - 1;
                    this.index = i;
                    return objArr[i];
                }
                IllegalStateReporter.report();
                return null;
            default:
                if (hasPrevious()) {
                    this.index--;
                    return this.payload;
                }
                IllegalStateReporter.report();
                return null;
        }
    }

    public ArrayOrSingleIterator(Object obj, int i) {
        super(i, 1);
        this.kind = (byte) 1;
        this.payload = obj;
    }
}
