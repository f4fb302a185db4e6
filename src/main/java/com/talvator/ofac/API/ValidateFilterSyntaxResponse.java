/*
 * Holds the status and expression returned for a filter-syntax validation. The constructor clears
 * both to empty strings, and the setters store whatever they are given, null included.
 */
package com.talvator.ofac.API;

/**
 * This class represents the response for the <code>Utilities.Validate Filter Syntax</code> command.
 *
 */
public class ValidateFilterSyntaxResponse
{

  private String status;
  private String expression;

  public ValidateFilterSyntaxResponse()
  {
    reset();
  }

  /**
   * Private, so only the constructor clears the fields; callers overwrite them through the
   * setters.
   */
  private void reset()
  {
    status = "";
    expression = "";
  }

  public void setStatus(String pm_status)
  {
    status = pm_status;
  }

  public String getStatus()
  {
    return status;
  }

  public void setExpression(String pm_expression)
  {
    expression = pm_expression;
  }

  public String getExpression()
  {
    return expression;
  }

}
