package com.talvator.ofac.API;

/**
 * This class represents the request for the <code>Utilities.Validate Filter Syntax</code> command.
 *
 */
public class ValidateFilterSyntaxRequest
{

  private String expression;

  public ValidateFilterSyntaxRequest()
  {
    reset();
  }

  /**
   * Private and called only by the constructor, so a used instance cannot be cleared for reuse.
   */
  private void reset()
  {
    expression = "";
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
