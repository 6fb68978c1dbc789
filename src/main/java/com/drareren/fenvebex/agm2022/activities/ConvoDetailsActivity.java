/*
 * Details screen that inflates its layout, uses its toolbar as the action bar with an up arrow,
 * and closes itself when that arrow is pressed.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drareren.fenvebex.agm2022.R;

import app.databinding.ActivityConvoDetailsBinding;

public final class ConvoDetailsActivity extends AppCompatActivity {
   private ActivityConvoDetailsBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = ActivityConvoDetailsBinding.inflate(this.getLayoutInflater());

      this.setContentView(binding.getRoot());
      this.setTitle(this.getString(R.string.details));
      this.setSupportActionBar(binding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      // The action bar can be null, so the up arrow is enabled only when it exists.
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      // Returns true for every item, marking each one as handled whether or not it was the home
      // button.
      return true;
   }
}
