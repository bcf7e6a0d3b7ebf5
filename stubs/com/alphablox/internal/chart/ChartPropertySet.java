/* Stand-in for the Alphablox host's class com.alphablox.internal.chart.ChartPropertySet. */
package com.alphablox.internal.chart;

import com.alphablox.internal.common.AbstractGUIBrixPropertySet;

public class ChartPropertySet extends AbstractGUIBrixPropertySet {
}
