/*
 * Animation evaluator that combines two 3x3 matrices entry by entry. It first stores the current
 * fraction into the shared MatrixTarget. The same arrays and result matrix are reused on every
 * call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final MatrixTarget target;
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix result = new Matrix();

    public MatrixEvaluator(MatrixTarget matrixTarget) {
        this.target = matrixTarget;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        this.target.fraction = f;
        float[] fArr = this.startValues;
        matrix.getValues(fArr);
        float[] fArr2 = this.endValues;
        matrix2.getValues(fArr2);
        for (int i = 0; i < 9; i++) {
            float f2 = fArr2[i];
            float f3 = fArr[i];
            // Each of the nine entries goes through BuilderUtils.interpolate with the end value,
            // start value, fraction and start value again. The output overwrites endValues.
            fArr2[i] = BuilderUtils.interpolate(f2, f3, f, f3);
        }
        this.result.setValues(fArr2);
        // The same Matrix object is returned every time, so a caller that keeps it must copy it.
        return this.result;
    }
}
