/*
 * Click callback for the docs action sheet that logs the chosen item and sends it back through the
 * proxy as a native-menu result.
 */
package us.zoom.docs.ui;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.core.helper.LogHelper;
import us.zoom.docs.viewmodel.DocsViewModel;

class ActionSheetCallback implements Function1<String, Unit> {

  @NonNull
  private final AbsDocsUIProxy outer;

  public ActionSheetCallback(@NonNull AbsDocsUIProxy outer) {
    this.outer = outer;
  }

  @Override
  public Unit invoke(String value) {
    LogHelper.error("AbsDocsUIProxy",
        "getShowActionSheet setMClickActionCallback=" + value);

    outer.onDataChanged(DocsViewModel.nativeMenuResult(value));
    return null;
  }
}
