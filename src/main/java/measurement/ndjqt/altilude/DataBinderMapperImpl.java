package measurement.ndjqt.altilude;

import android.util.SparseIntArray;

import androidx.databinding.c;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {

  static {
    new SparseIntArray(0);
  }

  /**
   * Returns the two library mappers in a new list built on every call.
   */
  @Override
  public List<c> a() {
    List<c> result = new ArrayList<c>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
