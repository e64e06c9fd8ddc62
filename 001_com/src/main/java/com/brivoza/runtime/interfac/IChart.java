/*
 * Contract for a chart control: data, graph XML, template and title, footnote and legend settings
 * are set, then renderChart draws it. Clicked events can be switched on and off.
 */
package com.brivoza.runtime.interfac;

public interface IChart extends IControl {
  public void renderChart();
  public void setData(String data);
  public void setGraphXML(String graphXML);
  public void setGraphTemplate(String template);
  public void setTitle(String title);
  public void setTitleVisible(boolean value);
  public void setFootnote(String footnote);
  public void setFootnoteVisible(boolean value);
  public void setLegendOrientation(int value);
  public void setLegendPosition(int value);
  public void setLegendVisible(boolean value);
  public void resetProperties();
  /**
   * Row and column indexes, presumably of the clicked point; the interface states only the
   * accessors.
   */
  public int getRowIndex();
  public int getColIndex();
  public void turnOffChartClickedEvent();
  public void turnOnChartClickedEvent();
}
