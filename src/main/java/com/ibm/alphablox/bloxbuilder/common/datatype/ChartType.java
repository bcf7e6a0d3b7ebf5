/*
 * Fixed set of chart kinds, each built with a key equal to its field name and a string value
 * passed to AbstractDataType. The private constructor allows no instances beyond the constants
 * declared here. VALUES gathers all of them, with DEFAULT first and the rest in declaration order.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class ChartType extends AbstractDataType {

	////////////////////////////////////////
	// Constants
	////////////////////////////////////////
	public static final ChartType CHART_3D_BAR = new ChartType("CHART_3D_BAR", "0");

	/**
	 * The vertical bar variants run through the values 17 to 21.
	 */
	public static final ChartType VERTICAL_BAR_SIDEBYSIDE = new ChartType("VERTICAL_BAR_SIDEBYSIDE", "17");

	public static final ChartType VERTICAL_BAR_STACKED = new ChartType("VERTICAL_BAR_STACKED", "18");

	public static final ChartType VERTICAL_BAR_SIDEBYSIDE_DUAL_AXIS = new ChartType("VERTICAL_BAR_SIDEBYSIDE_DUAL_AXIS",
			"19");

	public static final ChartType VERTICAL_BAR_STACKED_DUAL_AXIS = new ChartType("VERTICAL_BAR_STACKED_DUAL_AXIS",
			"20");

	public static final ChartType VERTICAL_BAR_SIDEBYSIDE_BIPOLAR = new ChartType("VERTICAL_BAR_SIDEBYSIDE_BIPOLAR",
			"21");

	/**
	 * The horizontal bar variants, at 24 to 27, have no bipolar form, unlike the vertical bars.
	 */
	public static final ChartType HORIZONTAL_BAR_SIDEBYSIDE = new ChartType("HORIZONTAL_BAR_SIDEBYSIDE", "24");

	public static final ChartType HORIZONTAL_BAR_STACKED = new ChartType("HORIZONTAL_BAR_STACKED", "25");

	public static final ChartType HORIZONTAL_BAR_SIDEBYSIDE_DUAL_AXIS = new ChartType("HORIZONTAL_BAR_SIDEBYSIDE_DUAL_AXIS",
			"26");

	public static final ChartType HORIZONTAL_BAR_STACKED_DUAL_AXIS = new ChartType("HORIZONTAL_BAR_STACKED_DUAL_AXIS",
			"27");

	/**
	 * The area variants skip 34, going from 33 straight to 35.
	 */
	public static final ChartType VERTICAL_AREA_ABSOLUTE = new ChartType("VERTICAL_AREA_ABSOLUTE", "31");

	public static final ChartType VERTICAL_AREA_STACKED = new ChartType("VERTICAL_AREA_STACKED", "32");

	public static final ChartType VERTICAL_AREA_ABSOLUTE_BIPOLAR = new ChartType("VERTICAL_AREA_ABSOLUTE_BIPOLAR",
			"33");

	public static final ChartType VERTICAL_AREA_PERCENTAGE = new ChartType("VERTICAL_AREA_PERCENTAGE",
			"35");

	/**
	 * The line variants skip 46, going from 45 straight to 47.
	 */
	public static final ChartType VERTICAL_LINE_ABSOLUTE = new ChartType("VERTICAL_LINE_ABSOLUTE", "41");

	public static final ChartType VERTICAL_LINE_STACKED = new ChartType("VERTICAL_LINE_STACKED", "42");

	public static final ChartType VERTICAL_LINE_ABSOLUTE_DUAL_AXIS = new ChartType("VERTICAL_LINE_ABSOLUTE_DUAL_AXIS",
			"43");

	public static final ChartType VERTICAL_LINE_STACKED_DUAL_AXIS = new ChartType("VERTICAL_LINE_STACKED_DUAL_AXIS",
			"44");

	public static final ChartType VERTICAL_LINE_ABSOLUTE_BIPOLAR = new ChartType("VERTICAL_LINE_ABSOLUTE_BIPOLAR",
			"45");

	public static final ChartType VERTICAL_LINE_PERCENTAGE = new ChartType("VERTICAL_LINE_PERCENTAGE",
			"47");

	public static final ChartType PIE = new ChartType("PIE", "55");

	public static final ChartType SCATTER = new ChartType("SCATTER", "61");

	public static final ChartType RADAR_LINE = new ChartType("RADAR_LINE", "67");

	public static final ChartType RADAR_AREA = new ChartType("RADAR_AREA", "68");

	public static final ChartType HISTOGRAM_VERTICAL = new ChartType("HISTOGRAM_VERTICAL", "85");

	public static final ChartType HISTOGRAM_HORIZONTAL = new ChartType("HISTOGRAM_HORIZONTAL", "86");

	public static final ChartType BUBBLE_CHART = new ChartType("BUBBLE_CHART", "89");

	/**
	 * The three 3D effect variants take the values 200 to 202.
	 */
	public final static ChartType VERTICAL_BAR_SIDEBYSIDE_3D_EFFECT = new ChartType("VERTICAL_BAR_SIDEBYSIDE_3D_EFFECT",
			"200");

	public final static ChartType VERTICAL_LINE_ABSOLUTE_3D_EFFECT = new ChartType("VERTICAL_LINE_ABSOLUTE_3D_EFFECT",
			"201");

	public final static ChartType VERTICAL_AREA_ABSOLUTE_3D_EFFECT = new ChartType("VERTICAL_AREA_ABSOLUTE_3D_EFFECT",
			"202");

	/**
	 * This and the constants below use values from 502 upward.
	 */
	public final static ChartType DIAL = new ChartType("DIAL", "502");

	public final static ChartType CONTRIBUTION_VERTICAL = new ChartType("CONTRIBUTION_VERTICAL", "503");

	public final static ChartType CONTRIBUTION_HORIZONTAL = new ChartType("CONTRIBUTION_HORIZONTAL",
			"504");

	public final static ChartType WATERFALL = new ChartType("WATERFALL", "510");

	public final static ChartType PARETO = new ChartType("PARETO", "511");

	/**
	 * DEFAULT carries the same value "200" as VERTICAL_BAR_SIDEBYSIDE_3D_EFFECT and differs from
	 * it only by key. It is declared after all the other constants but listed first in VALUES.
	 */
	public final static ChartType DEFAULT = new ChartType("DEFAULT", "200");
	
	/**
	 * VALUES must stay after every constant it lists, or those entries would be null when the
	 * class initializes. A new constant is left out of VALUES unless added here as well.
	 */
	final public static ChartType[] VALUES = {DEFAULT, CHART_3D_BAR, 
		VERTICAL_BAR_SIDEBYSIDE,
		VERTICAL_BAR_STACKED,
		VERTICAL_BAR_SIDEBYSIDE_DUAL_AXIS,
		VERTICAL_BAR_STACKED_DUAL_AXIS,
		VERTICAL_BAR_SIDEBYSIDE_BIPOLAR,
		HORIZONTAL_BAR_SIDEBYSIDE,
		HORIZONTAL_BAR_STACKED,
		HORIZONTAL_BAR_SIDEBYSIDE_DUAL_AXIS,
		HORIZONTAL_BAR_STACKED_DUAL_AXIS,
		VERTICAL_AREA_ABSOLUTE,
		VERTICAL_AREA_STACKED,
		VERTICAL_AREA_ABSOLUTE_BIPOLAR,
		VERTICAL_AREA_PERCENTAGE,
		VERTICAL_LINE_ABSOLUTE,
		VERTICAL_LINE_STACKED,
		VERTICAL_LINE_ABSOLUTE_DUAL_AXIS,
		VERTICAL_LINE_STACKED_DUAL_AXIS,
		VERTICAL_LINE_ABSOLUTE_BIPOLAR,
		VERTICAL_LINE_PERCENTAGE,
		PIE,
		SCATTER,
		RADAR_LINE,
		RADAR_AREA,
		HISTOGRAM_VERTICAL,
		HISTOGRAM_HORIZONTAL,
		BUBBLE_CHART,
		VERTICAL_BAR_SIDEBYSIDE_3D_EFFECT,
		VERTICAL_LINE_ABSOLUTE_3D_EFFECT,
		VERTICAL_AREA_ABSOLUTE_3D_EFFECT,
		DIAL,
		CONTRIBUTION_VERTICAL,
		CONTRIBUTION_HORIZONTAL,
		WATERFALL,
		PARETO };

	/**
	 * Constructor
	 */
	private ChartType(String key, Object value) {
		// Both the key and the string value go to AbstractDataType.
		super(key, value);
	}

}
