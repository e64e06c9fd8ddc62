// The form's grid (JDEGrid): the page hands it the column titles and the rows of the current
// section (each row: its properties, its bitmap, then one value per column), and render() draws
// them as a table into the grid's container.
function JDEGrid(id, gridProps, colProps, colWidths, colHeads, colLabels, constants, colMaxLen, qbeValues, gridData,
                 width, height, ns) {
  this.id = id;
  this.ns = ns || '';
  this.colHeads = colHeads;
  this.colWidths = colWidths;
  this.gridData = gridData;
  this.width = width;
}

JDEGrid.prototype.render = function(refresh) {
  var container = document.getElementById(this.ns + 'jdeGridContainer' + this.id);
  var html = '<table class="JSGrid" id="' + this.ns + 'jdeGridData' + this.id + '"><tr>';
  for (var c = 0; c < this.colHeads.length; c++)
    html += '<th style="width:' + this.colWidths[c] + 'px">' + this.colHeads[c] + '</th>';
  html += '</tr>';
  for (var r = 0; r < this.gridData.length; r++) {
    var row = this.gridData[r];
    if (row == null)
      continue; // a row hidden from rendering
    html += '<tr class="' + (r % 2 ? 'JSGridRowOdd' : 'JSGridRow') + '">';
    for (var c = 2; c < row.length; c++)
      html += '<td>' + row[c] + '</td>';
    html += '</tr>';
  }
  container.innerHTML = html + '</table>';
};
