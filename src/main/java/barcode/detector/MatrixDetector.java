/*
 * Locates a square or rectangular matrix barcode in a BitMatrix and samples it into a grid of
 * modules. WhiteRectangleDetector supplies four corners, and the number of black/white changes
 * along each edge is counted with a line walk. The two edges with the fewest changes are taken as
 * the solid L-shaped border, and their shared corner is found by counting endpoints. The three L
 * corners are ordered geometrically and the remaining detected corner becomes the fourth.
 * Transition counts on the other two edges give the module counts and decide between the square
 * and rectangular paths. Each path refines the fourth corner and samples the grid.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.GridSampler;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.detector.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates logic around finding a matrix barcode in an image.
 */
public final class MatrixDetector {

  /**
   * Sorts ascending by transition count; subtracting is fine because counts are non-negative loop
   * totals.
   */
  private static final class TransitionComparator implements Serializable, Comparator<Transition> {
    public int compare(Transition a, Transition b) {
      return a.getTransitions() - b.getTransitions();
    }
  }

  /**
   * Number of color changes along the line between two points.
   */
  private static final class Transition {
    private final ResultPoint from;
    private final ResultPoint to;
    private final int transitions;

    private Transition(ResultPoint from, ResultPoint to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }

    ResultPoint getFrom() {
      return from;
    }

    ResultPoint getTo() {
      return to;
    }

    int getTransitions() {
      return transitions;
    }

    @Override
    public String toString() {
      // Prints as from/to/count for debugging.
      return from + "/" + to + '/' + transitions;
    }
  }

  /**
   * Shared by every helper and read only; pixels are looked up with get(x, y).
   */
  private final BitMatrix image;
  /**
   * Built once per image; detect() asks it for the four corner points.
   */
  private final WhiteRectangleDetector finder;

  /**
   * The WhiteRectangleDetector constructor can throw NotFoundException, which is passed on to the
   * caller.
   */
  public MatrixDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    finder = new WhiteRectangleDetector(image);
  }

  /**
   * Extrapolates the fourth corner along both neighbouring edges and keeps the in-image
   * candidate whose two edges show the most similar transition counts; null if none fits.
   */
  private ResultPoint findAlignment(ResultPoint top, ResultPoint bottom, ResultPoint right, ResultPoint guess, int modules) {
    float estAlignmentX;
    float estAlignmentY;

    // One module's length, taken as the top-to-bottom edge length divided by the module count; the
    // guess is then pushed one such step further from the right corner.
    float rightStep = measureDistance(top, bottom) / (float) modules;
    int rightDistance = measureDistance(right, guess);
    float alignDirX = guess.getX() - right.getX();
    float alignDirY = guess.getY() - right.getY();
    // Normalises the right-to-guess vector into a unit direction using the rounded integer
    // distance.
    alignDirX /= rightDistance;
    alignDirY /= rightDistance;
    estAlignmentX = guess.getX() + rightStep * alignDirX;
    estAlignmentY = guess.getY() + rightStep * alignDirY;
    ResultPoint p1 = new ResultPoint(estAlignmentX, estAlignmentY);

    // Second candidate: push the guess one module, measured along the top-to-right edge, away from
    // the bottom corner.
    float bottomStep = measureDistance(top, right) / (float) modules;
    int bottomDistance = measureDistance(bottom, guess);
    alignDirX = guess.getX() - bottom.getX();
    alignDirY = guess.getY() - bottom.getY();
    alignDirX /= bottomDistance;
    alignDirY /= bottomDistance;
    estAlignmentX = guess.getX() + bottomStep * alignDirX;
    estAlignmentY = guess.getY() + bottomStep * alignDirY;
    ResultPoint p2 = new ResultPoint(estAlignmentX, estAlignmentY);

    if (isInImage(p1)) {
      if (isInImage(p2)) {
        // Keeps the candidate whose two edges show more similar counts, with ties going to p1.
        // Example: p1 sees 10 and 12 changes (difference 2) and p2 sees 10 and 15 (difference 5);
        // 2 − 5 = −3 ≤ 0, so p1 is returned.
        int chooseP1 = (Math.abs(transitionBetween(right, p1).getTransitions() - transitionBetween(bottom, p1).getTransitions())
                      - Math.abs(transitionBetween(right, p2).getTransitions() - transitionBetween(bottom, p2).getTransitions()));
        if (chooseP1 <= 0) {
          return p1;
        } else {
          return p2;
        }
      }
      return p1;
    } else {
      if (isInImage(p2)) {
        return p2;
      }
      return null;
    }
  }

  /**
   * Like {@link #findAlignment}, for rectangular symbols: keeps the candidate whose edge
   * transition counts come closest to the expected width and height.
   */
  private ResultPoint findAlignmentWide(ResultPoint top, ResultPoint bottom, ResultPoint right, ResultPoint guess, int width, int height) {
    float estAlignmentX;
    float estAlignmentY;

    // Same stepping as findAlignment, but the top-to-bottom length is divided by width and the
    // top-to-right length by height.
    float rightStep = measureDistance(top, bottom) / (float) width;
    int rightDistance = measureDistance(right, guess);
    float alignDirX = guess.getX() - right.getX();
    float alignDirY = guess.getY() - right.getY();
    alignDirX /= rightDistance;
    alignDirY /= rightDistance;
    estAlignmentX = guess.getX() + rightStep * alignDirX;
    estAlignmentY = guess.getY() + rightStep * alignDirY;
    ResultPoint p1 = new ResultPoint(estAlignmentX, estAlignmentY);

    float bottomStep = measureDistance(top, right) / (float) height;
    int bottomDistance = measureDistance(bottom, guess);
    alignDirX = guess.getX() - bottom.getX();
    alignDirY = guess.getY() - bottom.getY();
    alignDirX /= bottomDistance;
    alignDirY /= bottomDistance;
    estAlignmentX = guess.getX() + bottomStep * alignDirX;
    estAlignmentY = guess.getY() + bottomStep * alignDirY;
    ResultPoint p2 = new ResultPoint(estAlignmentX, estAlignmentY);

    if (isInImage(p1)) {
      if (isInImage(p2)) {
        // Sums each candidate's distance from the expected counts, with ties going to p1. Example:
        // width 18, height 8; p1 sees 18 and 9 (score 1) and p2 sees 16 and 8 (score 2); 1 − 2 =
        // −1, so p1 is returned.
        int chooseP1 = Math.abs(width - transitionBetween(right, p1).getTransitions()) + Math.abs(height - transitionBetween(bottom, p1).getTransitions()) - (Math.abs(width - transitionBetween(right, p2).getTransitions()) + Math.abs(height - transitionBetween(bottom, p2).getTransitions()));
        if (chooseP1 <= 0) {
          return p1;
        } else {
          return p2;
        }
      }
      return p1;
    } else {
      if (isInImage(p2)) {
        return p2;
      }
      return null;
    }
  }

  private static int measureDistance(ResultPoint a, ResultPoint b) {
    // Euclidean distance rounded to the nearest whole pixel, so very close points can give 0.
    return MathUtils.round(ResultPoint.distance(a, b));
  }

  private static void countPoint(Map<ResultPoint, Integer> pointCount, ResultPoint point) {
    Integer val = pointCount.get(point);
    // An absent key starts at 1. Keys are the corner objects handed out by detect, so the same
    // corner reached from two edges adds to one entry.
    pointCount.put(point, val == null ? 1 : val + 1);
  }

  private boolean isInImage(ResultPoint p) {
    // Accepts x in [0, width) and y in (0, height); a point with y exactly 0 counts as outside.
    if (p.getX() >= 0.0F && p.getX() < image.getWidth() && p.getY() > 0.0F) {
      return p.getY() < image.getHeight();
    }
    return false;
  }

  private static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight, int dimX, int dimY) throws NotFoundException {
    GridSampler transform = GridSampler.getInstance();
    
    float dimXMinusHalf = dimX - 0.5f;
    float dimYMinusHalf = dimY - 0.5f;

    // Maps the four image points onto module centres: the first argument to (0.5, 0.5), the fourth
    // to (dimX − 0.5, 0.5), the third to (dimX − 0.5, dimY − 0.5) and the second to (0.5, dimY −
    // 0.5). The result has dimX columns and dimY rows.
    return transform.sampleGrid(image, dimX, dimY,
        0.5f,
        0.5f,
        dimXMinusHalf,
        0.5f,
        dimXMinusHalf,
        dimYMinusHalf,
        0.5f,
        dimYMinusHalf,
        topLeft.getX(),
        topLeft.getY(),
        bottomRight.getX(),
        bottomRight.getY(),
        bottomLeft.getX(),
        bottomLeft.getY(),
        topRight.getX(),
        topRight.getY());
  }

  private Transition transitionBetween(ResultPoint from, ResultPoint to) {
    // Endpoints are truncated to whole pixels before the integer line walk.
    int fromX = (int) from.getX();
    int fromY = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();
    // For steep lines x and y are swapped so the loop always steps along the longer axis; the get
    // calls below swap them back.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Bresenham error term, starting at −dx/2 so the minor axis steps near the halfway points.
    int error = -dx / 2;
    int xstep = fromX < toX ? 1 : -1;
    int ystep = fromY < toY ? 1 : -1;

    int transitions = 0;
    boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // Walk the line and count every change between black and white
    for (int x = fromX, y = fromY; x != toX; x += xstep) {
      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }

      error += dy;
      if (error > 0) {
        // Stops early if the minor axis would step past the end point.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    return new Transition(from, to, transitions);
  }

  /**
   * <p>Detects a matrix barcode in an image.</p>
   *
   * @return DetectorResult struct standing for the matrix found; exception if not found
   */
  public DetectorResult detect() throws NotFoundException {
    // Indexes 0–3 are read as top-left, top-right, bottom-left and bottom-right; an image without
    // a white-bounded region makes this throw NotFoundException.
    ResultPoint[] cornerPoints = finder.detect();
    ResultPoint topLeft = cornerPoints[0];
    ResultPoint topRight = cornerPoints[1];
    ResultPoint bottomLeft = cornerPoints[2];
    ResultPoint bottomRight = cornerPoints[3];

    // Counts changes along each of the four sides of the detected quadrilateral.
    List<Transition> transitions = new ArrayList<Transition>(4);
    transitions.add(transitionBetween(topLeft, topRight));
    transitions.add(transitionBetween(topLeft, bottomLeft));
    transitions.add(transitionBetween(topRight, bottomRight));
    transitions.add(transitionBetween(bottomLeft, bottomRight));
    Collections.sort(transitions, new TransitionComparator());

    // Sort by number of transitions; the first two are the edges with the fewest
    Transition first = transitions.get(0);
    Transition second = transitions.get(1);

    Map<ResultPoint, Integer> cornerCounts = new HashMap<ResultPoint, Integer>();

    // The corner shared by both edges is counted twice
    countPoint(cornerCounts, first.getFrom());
    countPoint(cornerCounts, first.getTo());
    countPoint(cornerCounts, second.getFrom());
    countPoint(cornerCounts, second.getTo());

    ResultPoint sharedCorner = null;      // Shared corner
    ResultPoint oneEnd = null; // One outer end point
    ResultPoint otherEnd = null;// Other outer end point
    // Two adjacent edges give three keys, one of them with count 2. Opposite edges give four keys
    // and no shared corner, which leaves sharedCorner null and fails below.
    for (Map.Entry<ResultPoint, Integer> entry : cornerCounts.entrySet()) {
      ResultPoint point = entry.getKey();
      int value = entry.getValue();
      if (value == 2) {
        sharedCorner = point;
      } else if (oneEnd == null) {
        oneEnd = point;
      } else {
        otherEnd = point;
      }
    }

    // Also fails if the two lowest edges share no corner, or if a count other than 1 or 2 arises.
    if (oneEnd == null || sharedCorner == null || otherEnd == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] orderedCorners = new ResultPoint[]{ oneEnd, sharedCorner, otherEnd };

    // Reorders the three points in place by their geometry; the code then reads them as
    // bottom-left, top-left (the right-angle corner) and top-right.
    ResultPoint.orderBestPatterns(orderedCorners);

    ResultPoint orderedBottomLeft = orderedCorners[0];
    ResultPoint orderedTopLeft = orderedCorners[1];
    ResultPoint orderedTopRight = orderedCorners[2];

    ResultPoint fourthCorner;
    // The fourth corner is the first detected corner not on the two edges
    if (cornerCounts.containsKey(topLeft)) {
      if (!cornerCounts.containsKey(topRight)) {
        fourthCorner = topRight;
      } else if (!cornerCounts.containsKey(bottomLeft)) {
        fourthCorner = bottomLeft;
      } else {
        fourthCorner = bottomRight;
      }
    } else {
      fourthCorner = topLeft;
    }

    // The counts along the two remaining edges estimate the module counts. Each is rounded up to
    // even, then 2 is added. Example: 15 changes → 16 → 18.
    int widthModules = transitionBetween(orderedTopRight, fourthCorner).getTransitions();
    int heightModules = transitionBetween(orderedBottomLeft, fourthCorner).getTransitions();
    if ((widthModules & 0x01) == 1) {
      widthModules++;
    }
    widthModules += 2;

    if ((heightModules & 0x01) == 1) {
      heightModules++;
    }
    heightModules += 2;

    BitMatrix bits;
    

    // Takes the square path when neither count reaches 1.75 times the other. Example: 18 and 12
    // give 72 < 84 and 48 < 126, so square; 32 and 16 give 128 ≥ 112, so rectangular.
    if (widthModules * 4 < heightModules * 7 && heightModules * 4 < widthModules * 7) {

      // The smaller count is used as the module count for both edges; a null result keeps the
      // detected corner.
      ResultPoint correctedCorner = findAlignment(orderedTopLeft, orderedBottomLeft, orderedTopRight, fourthCorner, Math.min(heightModules, widthModules));
      if (correctedCorner != null) {
        fourthCorner = correctedCorner;
      }

      // Counts are measured again against the possibly moved corner.
      int dimension = transitionBetween(orderedTopRight, fourthCorner).getTransitions();
      int otherDimension = transitionBetween(orderedBottomLeft, fourthCorner).getTransitions();

      // The larger count plus one, rounded up to even, gives the side length. Example: 16 and 15 →
      // 16 → 17 → 18.
      dimension = Math.max(dimension, otherDimension);
      dimension += 1;
      if ((dimension & 0x01) == 1) {
        dimension++;
      }

      bits = sampleGrid(image, orderedTopRight, orderedTopLeft, orderedBottomLeft, fourthCorner, dimension, dimension);

    } else {

      ResultPoint correctedCorner = findAlignmentWide(orderedTopLeft, orderedBottomLeft, orderedTopRight, fourthCorner, widthModules, heightModules);
      if (correctedCorner != null) {
        fourthCorner = correctedCorner;
      }

      // Unlike the square path, these counts are only rounded up to even, with no extra modules
      // added.
      widthModules = transitionBetween(orderedTopRight, fourthCorner).getTransitions();
      heightModules = transitionBetween(orderedBottomLeft, fourthCorner).getTransitions();
      if ((widthModules & 0x01) == 1) {
        widthModules++;
      }
      if ((heightModules & 0x01) == 1) {
        heightModules++;
      }

      bits = sampleGrid(image, orderedTopRight, orderedTopLeft, orderedBottomLeft, fourthCorner, widthModules, heightModules);
    }
    // Corners are returned in the order they were passed to sampleGrid, starting with the
    // top-right corner.
    return new DetectorResult(bits, new ResultPoint[]{ orderedTopRight, orderedTopLeft, orderedBottomLeft, fourthCorner });
  }
}
