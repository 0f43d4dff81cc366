/*
 * Declares the views and variables of a sorting header: a deal count, a page index, a total count,
 * a saved-deals flag, a sorting type and two listeners. Each variable has an abstract setter for a
 * subclass to implement. The 0 passed to the superclass means no local fields are observed, so
 * nothing here reacts to data changes on its own.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallemex.domain.models.SortingType;

public abstract class SortingBindingBase extends ViewDataBinding {
   public final TextView dealCountText;
   public final TextView filterText;
   public final ImageView iconView;
   public final TextView pageText;
   public final TextView savedText;
   public final TextView sortLabel;
   public Integer deals;
   /**
    * Uses the raw Function1 type, so the argument and return types are not fixed by this
    * declaration.
    */
   public kotlin.jvm.functions.Function1 filterListener;
   public Boolean hasSavedDeals;
   public Integer pageIndex;
   public kotlin.jvm.functions.Function1 sortingListener;
   public SortingType sortingType;
   /**
    * Boxed types let each of these values be null until its setter has been called.
    */
   public Integer totalCount;

   public SortingBindingBase(Object bindingComponent, View root, ImageView iconView, TextView sortLabel, TextView dealCountText, TextView pageText, TextView filterText, TextView savedText) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.sortLabel = sortLabel;
      this.dealCountText = dealCountText;
      this.pageText = pageText;
      this.filterText = filterText;
      this.savedText = savedText;
   }

   public abstract void setDeals(Integer deals);

   public abstract void setPageIndex(Integer pageIndex);

   public abstract void setSortingListener(kotlin.jvm.functions.Function1 sortingListener);

   public abstract void setFilterListener(kotlin.jvm.functions.Function1 filterListener);

   public abstract void setTotalCount(Integer totalCount);

   public abstract void setHasSavedDeals(Boolean hasSavedDeals);

   public abstract void setSortingType(SortingType sortingType);
}
