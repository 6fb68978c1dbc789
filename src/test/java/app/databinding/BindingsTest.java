/*
 * Finds the binding classes by listing the directory that holds LoginBinding.class. It inflates
 * each class that has the three-argument inflate method under the app theme, then checks that the
 * root and every public instance field are non-null. The final count check makes the test fail if
 * the scan finds fewer than 30 inflatable bindings.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.drareren.fenvebex.agm2022.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every binding that builds inflates its real layout and finds each view it binds, of the type it declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

  @Test
  public void everyBindingInflatesItsLayoutWithAllBoundViews() throws Exception {
    // The app theme is applied so that layouts using theme attributes can inflate.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    // Only classes in the same directory as LoginBinding are scanned.
    File classes = new File(LoginBinding.class.getClassLoader()
        .getResource("app/databinding/LoginBinding.class").toURI()).getParentFile();
    int inflated = 0;
    for (String name : classes.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("app.databinding." + name.replace(".class", ""));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      } catch (NoSuchMethodException bindOnly) {
        continue; // bound through the layouts that include it
      }
      ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
      assertNotNull(binding.getRoot());
      for (Field field : type.getFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          // The failure message is ClassName.fieldName for the view that was not bound.
          assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
        }
      }
      inflated++;
    }
    assertTrue("bindings inflated: " + inflated, inflated >= 30);
  }
}
