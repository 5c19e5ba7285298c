/*
 * Checks the y-axis scaling rules of GraphCanvas. The static rounding yAutoDecide is called
 * directly, while yAdjust is reached through a fresh canvas whose private yMin and yMax fields are
 * read back with GraphTest.field. The expected values show how rounding works: the leading digit
 * rounds to a half step in the asked direction, so 2.3 up gives 2.5 and 230 up gives 250.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 y 軸の自動調整の規則．
 */
public class GraphCanvasTest{
	@Test
	public void yAutoDecideRoundsLeadingDigitToHalfSteps(){
		//上へ（plus）と下へ，正と負
		assertEquals(2.5,GraphCanvas.yAutoDecide(2.3,true),1e-9);
		assertEquals(3.0,GraphCanvas.yAutoDecide(2.7,true),1e-9);
		assertEquals(2.0,GraphCanvas.yAutoDecide(2.3,false),1e-9);
		assertEquals(2.5,GraphCanvas.yAutoDecide(2.7,false),1e-9);
		assertEquals(-2.0,GraphCanvas.yAutoDecide(-2.3,true),1e-9);
		assertEquals(-2.5,GraphCanvas.yAutoDecide(-2.7,true),1e-9);
		assertEquals(-2.5,GraphCanvas.yAutoDecide(-2.3,false),1e-9);
		assertEquals(-3.0,GraphCanvas.yAutoDecide(-2.7,false),1e-9);
		//10 より上，1 より下，端数なし
		assertEquals(250.0,GraphCanvas.yAutoDecide(230,true),1e-9);
		// The tighter tolerance 1e-12 is needed because 1e-9 would be too coarse for a result of
		// 0.025.
		assertEquals(0.025,GraphCanvas.yAutoDecide(0.023,true),1e-12);
		assertEquals(20.0,GraphCanvas.yAutoDecide(20,true),1e-9);
	}

	//{yMin, yMax} を調整した結果
	static double[] adjust(boolean yMinAuto, boolean yMaxAuto, double yMin, double yMax) throws Exception{
		// Each call builds its own canvas, so no range or auto flag carries over between cases.
		GraphCanvas canvas = new GraphCanvas();
		canvas.setYAuto(yMinAuto,yMaxAuto);
		canvas.setYMinMaxValue(yMin,yMax);
		canvas.yAdjust();
		return new double[]{(Double)GraphTest.field(canvas,"yMin"),(Double)GraphTest.field(canvas,"yMax")};
	}

	@Test
	public void yAdjustBranches() throws Exception{
		//yMax が 10 倍以上大きい
		assertArrayEquals(new double[]{0,2.5},adjust(true,true,0.1,2.3));
		// A negative yMin below a much larger yMax is not clamped to 0; -0.1 becomes -0.25.
		assertArrayEquals(new double[]{-0.25,2.5},adjust(true,true,-0.1,2.3));
		//yMin が 10 倍以上大きい
		assertArrayEquals(new double[]{-2.5,0},adjust(true,true,-2.3,-0.1));
		assertArrayEquals(new double[]{-2.5,0.25},adjust(true,true,-2.3,0.1));
		//同じくらい
		assertArrayEquals(new double[]{0.5,2.5},adjust(true,true,0.5,2.3));
		//同じ値なら広げる（自動の側だけ）
		assertArrayEquals(new double[]{-1,1},adjust(true,true,0,0));
		// With only yMax automatic, the equal range 3..3 keeps yMin at 3 and widens yMax to 4.
		assertArrayEquals(new double[]{3,4},adjust(false,true,3,3));
	}

	/**
	 * Supplies the 1e-9 tolerance that JUnit's double-array comparison requires.
	 */
	static void assertArrayEquals(double[] expected, double[] actual){
		org.junit.Assert.assertArrayEquals(expected,actual,1e-9);
	}
}
