package androidx.constraintlayout.motion.widget;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Position, size and rotation of a view at one point of a motion.
 */
class MotionPathPoint implements Comparable<MotionPathPoint> {
   /**
    * r, s, t and u supply x, y, width and height whenever variables has no entry for ids 1 to 4.
    */
   float r;
   float s;
   float t;
   float u;
   int o =  0;
   float p;
   float v = Float.NaN;
   float position;
   float w = Float.NaN;
   float z = Float.NaN;
   /**
    * x and y start at Key.UNSET rather than zero, so code that reads them can tell an unset value
    * apart.
    */
   int  x = Key.UNSET;
   int  y = Key.UNSET;
   MotionController relativeToController=null;
   Easing n;
   LinkedHashMap<String, ConstraintAttribute> B = new LinkedHashMap<String, ConstraintAttribute>();
   int C = 0;
   /**
    * tempValue and tempDelta are indexed by variable id, not by position in the variables array;
    * setView grows both when an id is 18 or more.
    */
   double[] tempValue = new double[18];
   double[] tempDelta = new double[18];

  /**
   * Names line up with the variable ids used in getCenter and setView: 1 is x, 2 is y, 3 width,
   * 4 height, 5 pathRotate.
   */
  static String[] names = { "position", "x", "y", "width", "height", "pathRotate"};

  public MotionPathPoint() {
  }


  /**
   * Orders points by position alone, so two points with equal position compare as equal.
   */
  @Override
  public int compareTo(MotionPathPoint o) {
    return Float.compare(position, o.position);
  }


  /**
   * Writes the view centre into x[0..1] and its velocity into velocity[0..1]; values and v must be
   * at least as long as variables, and ids other than 1 to 4 are ignored.
   */
  void getCenter(double timePoint, int[] variables, double[] values, float[] x, double[] v, float[] velocity) {

    float lx = this.r;
    float ly = this.s;
    float lwidth = this.t;
    float lheight = this.u;
    float vx = 0;
    float vy = 0;
    float vw = 0;
    float vh = 0;


    // values[i] and v[i] belong to variables[i]; an id listed twice keeps its later entry.
    for (int i = 0; i < variables.length; i++) {
       float  val = (float) values[i];
      float vel = (float) v[i];
      switch (variables[i]) {
        case 1:
          vx = vel;
          lx = val;
          break;
        case 2:
          vy = vel;
          ly = val;
          break;
        case 3:
          vw = vel;
          lwidth = val;
          break;
        case 4:
          vh = vel;
          lheight = val;
          break;
      }

    }
    // velocity of the view's centre
    float cvx = vx +  vw/2;
    // The centre moves with the edge plus half the size change: vy 10 and vh 4 give cvy 12.
    float cvy = vy+ vh/2;
    // With relativeToController set, lx and ly stop being a corner and become a distance and angle
    // from the point that controller gives for timePoint.
    if (relativeToController != null) {
      float[] pos = new float[2];
      float[] vel = new float[2];
      // The other controller's centre and velocity at the same timePoint are the anchor for this
      // point.
      relativeToController.getCenter(timePoint, pos, vel);
      float splinex = pos[0];
      float spliney = pos[1];
      float dsplinex = vel[0];
      float dspliney = vel[1];

      // relative to the spline point, lx is used as distance and ly as angle
      double mx = splinex + lx * Math.sin(ly);
      // my is the top edge, so half the height comes off the spline-relative centre.
      float my = (float) (spliney - lx * Math.cos(ly) - lheight / 2);
      double dmx = dsplinex + Math.sin(ly) * vx;

      // Both velocities must be worked out here, before lx and ly are overwritten, while they
      // still hold distance and angle.
      cvy = (float) (dspliney -  vx * Math.cos(ly) + lx * Math.sin(ly) * vy);
      cvx = (float) (dmx + Math.cos(ly) * lx * vy);
      // From here on lx and ly are a top-left corner again, so the centre step below serves both
      // cases.
      lx = (float) (mx - lwidth / 2);
      ly = my;

    }


    // Adds half the size back so the result is the centre, not the top-left corner.
    x[0] = (lx + lwidth / 2) + 0;
    x[1] = (ly + lheight / 2) + 0;
    velocity[0] = cvx;
    velocity[1] = cvy;
  }

  /**
   * Lays the view out from these ids, with mask adding a per-id offset. velocity is written only
   * in the relative case, and rotation is set only when id 5 has a value or a mask offset.
   */
  void setView(float timePoint, View view,
           int[] variables, double[] values, double[] velocity, double[] mask, boolean postLayout) {
    float lx = this.r;
    float ly = this.s;
    float lwidth = this.t ;
    float lheight = this.u ;
    float lpathRotate = Float.NaN;
    float vx = 0;
    float vy = 0;
    float vw = 0;
    float vh = 0;


    // Relies on variables being sorted ascending, since only the last id decides the new size;
    // after a grow tempDelta starts all zero.
    if (variables.length != 0 && tempValue.length <= variables[variables.length - 1]) {
      // A last id of 20 grows both arrays to 21, so index 20 fits.
      int n = variables[variables.length - 1] + 1;
      tempValue = new double[n];
      tempDelta = new double[n];

    }
    // NaN marks ids with no value this frame, so the loop below can skip them; tempDelta is not
    // cleared and may keep old velocities.
    Arrays.fill(tempValue,Double.NaN);
    for (int i = 0; i < variables.length; i++) {
      tempValue[variables[i]] = values[i];
      tempDelta[variables[i]] = velocity[i];
    }
    // Every index is visited; 0 and ids above 5 fall through the switch unused.
    for (int i=0;i< tempValue.length;i++) {
      // An id with no value is still used when mask has a nonzero offset for it; mask must be at
      // least as long as tempValue when not null.
      if (Double.isNaN(tempValue[i] ) && (mask == null || mask[i] == 0)) {
        continue;
      }
      double mx = 0;
      if (mask != null) {
        // A value of 100 with a mask entry of 8 puts the edge at 108.
        mx = mask[i];
      }
      if (!Double.isNaN(tempValue[i] )) {
        mx = mx + tempValue[i] ;
      }
      float dx = (float) mx;
      float rvel = (float) tempDelta[i];

      switch (i) {

        case  1:
          vx = rvel;
          lx = dx;
          break;
        case  2:
          vy = rvel;
          ly = dx;
          break;
        case  3:
          vw = rvel;
          lwidth = dx;
          break;
        case  4:
          vh = rvel;
          lheight = dx;
          break;


        case  5:
          // Id 5 carries no velocity; it only sets the rotation offset.
          lpathRotate = dx;

          break;


      }

    }


     if (relativeToController != null) {
      float[] pos = new float[2];
      float[] vel = new float[2];
      relativeToController.getCenter(timePoint, pos, vel);
      float splinex = pos[0];
      float spliney = pos[1];
      float dsplinex = vel[0];
      float dspliney = vel[1];

      // relative to the spline point, lx is used as distance and ly as angle
      double mx = splinex + lx * Math.sin(ly);
      float my = (float) (spliney - lx * Math.cos(ly) - lheight / 2);
      double dmx = dsplinex + Math.sin(ly) * vx;

      // Unlike getCenter, the vy terms here are scaled by lx.
      float vxx = (float) (dmx +  Math.cos(ly) * lx * vy);
      dspliney = (float) (dspliney -  vx * Math.cos(ly) + lx * Math.sin(ly) * vy);
      vy = dspliney;
      vx = vxx;
      lx = (float) (mx - lwidth / 2);
      ly = my;

      // Callers may pass a shorter array when they do not want the velocity back.
      if (velocity.length >= 2) {
        velocity[0] = vx;
        velocity[1] = vy;
      }

      if (!Float.isNaN(lpathRotate)) {
        float temp = lpathRotate;
        // The path angle comes from the velocity, so the view turns to face its direction of
        // travel plus the pathRotate offset.
        view.setRotation((float) (temp + Math.toDegrees(Math.atan2(vy, vx))));
      }
    }else {
       if (!Float.isNaN(lpathRotate)) {
         // Without relativeToController the direction is that of the centre, as in getCenter.
         view.setRotation((float) (lpathRotate + Math.toDegrees(Math.atan2(vy + vh/2,vx + vw/2))));
       }

     }
    // A FloatLayout view gets the float bounds directly and skips measure and layout.
    if (view instanceof FloatLayout) {
      ((FloatLayout) view).layout(lx, ly, lx + lwidth, ly + lheight );
    }
    else {
      // Adding 0.5 before the int cast rounds non-negative positions to the nearest pixel.
      float left = lx+ 0.5f ;
      float top = ly+ 0.5f;
      // lx 10.4 gives l 10 and lx 10.6 gives l 11.
      int l = (int) left;
      int t = (int) top;
      // Right and bottom round from the rounded-up left and top, so the width is taken from the
      // float edge, not from l plus a rounded width.
      int r = (int) (left + lwidth );
      int b = (int) (top + lheight );
      // lx 10.4 and width 20.3 give l 10 and r 31 (10.9 + 20.3 = 31.2), so ow is 21.
      int ow = r-l;
      int oh = b-t;

      boolean remeasure = false;  // do not measure unless needed
      if (ow != view.getMeasuredWidth()) {
        remeasure = true;
      }
      if (oh != view.getMeasuredHeight()) {
        remeasure = true;
      }
      // Measuring is skipped when the size is unchanged, unless postLayout forces it.
      if (remeasure || postLayout) {
        int ws = View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY);
        int hs = View.MeasureSpec.makeMeasureSpec(b - t, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force the view to the computed size, whatever its layout params ask for.
        view.measure(ws, hs);
      }
      // Layout runs every frame, even when measuring was skipped.
      view.layout(l, t, r, b);
    }
  }

}
