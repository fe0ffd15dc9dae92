/*
 * Shows the theme selector. Its list adapter reports the chosen theme back through onThemeChanged,
 * which passes it to the view model's applyTheme. The view model is created lazily from the
 * activity's store, default factory and default extras. onCreate observes its theme LiveData
 * through ThemeUpdateAdapter, and the list adapter receives the preferences store returned by
 * getThemePreferences.
 */
package com.android.consumerapp.account.view;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.ThemeAdapter;
import app.analytics.AnalyticsManager;
import app.databinding.RecyclerLayoutBinding2;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.cache.PrefsStore;
import app.util.ViewUtils;

import com.android.consumerapp.account.viewmodel.ThemeViewModel;
import com.android.consumerapp.alertSettings.model.SpeedPreference;
import com.spireon.kahu.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ThemeActivity extends ThemeActivityBase implements ThemeAdapter.ThemeListener {
   private ThemeAdapter         adapter;
   private RecyclerLayoutBinding2 binding;
   private final Lazy           viewModel;
   /**
    * Not assigned in this class; the adapter receives whatever value this field holds when
    * setupRecyclerView runs.
    */
   public PrefsStore    preferences;

   public ThemeActivity() {
      ThemeDefaultViewModelFactoryProvider factoryProvider = new ThemeDefaultViewModelFactoryProvider(this);
      this.viewModel = new ViewModelLazy<ThemeViewModel>(Reflection.getOrCreateKotlinClass(ThemeViewModel.class), new ThemeViewModelStoreProvider(this), factoryProvider, new ThemeCreationExtrasProvider(null, this));
   }

   // Entry point for the LiveData observer adapter.
   public static final void dispatchThemeUpdate(ThemeActivity activity, SpeedPreference preference) {
      activity.onThemeUpdateSuccess(preference);
   }

   private final void onThemeUpdateSuccess(SpeedPreference preference) {
   }

   private final void setupRecyclerView() {
      this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.adapter = new ThemeAdapter(this.getThemePreferences(), this);
      RecyclerView recyclerView = this.binding.recyclerView;
      recyclerView.setAdapter(this.adapter);
   }

   /**
    * Delegates to the inherited three-argument setupToolbar with the theme title and a back-arrow
    * icon.
    */
   private final void setupToolbar() {
      Toolbar toolbar = this.binding.appBar.toolbar;
      String title = this.getResources().getString(R.string.lbl_theme);
      this.setupToolbar(toolbar, title, R.drawable.ic_arrow_back);
   }

   public final PrefsStore getThemePreferences() {
      return this.preferences;
   }

   public final ThemeViewModel getViewModel() {
      return (ThemeViewModel)this.viewModel.getValue();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must be set before setupToolbar and setupRecyclerView, because both of them
      // read it.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_theme);
      this.binding = (RecyclerLayoutBinding2)contentBinding;
      // The getViewModel call here is the first one, so it creates the view model. Theme results
      // go through ThemeUpdateAdapter to the static dispatch method.
      LiveDataObserver.observe(this, this.getViewModel().getThemeLiveData(), new ThemeUpdateAdapter(this));
      this.setupToolbar();
      this.setupRecyclerView();
   }

   @Override
   protected void onResume() {
      super.onResume();
      ViewUtils viewHelper = ViewUtils.INSTANCE;
      Window window = this.getWindow();
      viewHelper.applyStatusBarColor(window, R.color.tool_bar_color);
   }

   @Override
   public void onThemeChanged(String preferenceTheme) {
      this.getViewModel().applyTheme(preferenceTheme);
   }

   @Override
   protected void onStart() {
      super.onStart();
      AnalyticsManager.Companion.getInstance().trackPage("SCREEN_THEME_SELECTOR");
   }
}
