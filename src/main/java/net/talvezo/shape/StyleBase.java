package net.talvezo.shape;

/*
 * Base comun a toutes les classes de style. 
 * Defini les attributs partages et leur valeur par defaut.
 */
public abstract class StyleBase {

		/** Origine horizontale de l'element */
		protected int originX = 0;

		/** Origine verticale de l'element */
		protected int originY = 0;

		/** Offset horizontal de l'element */
		protected int offsetX = 0;

		/** Offset vertical de l'element */
		protected int offsetY = 0;

		/** Espacement des caracteres, en fraction de la largeur */
		protected float spacing = 0.2f;

		/** Largeur globale souhaitee */
		protected int width = 0;

		/** Hauteur globale souhaitee */
		protected int height = 0;

		/** Couleur en hexadecimal (ex. "#FF0000") */
		protected String color = "#FF0000";

		/** Largeur des traits dessines */
		protected float strokeWidth = 0;

		/** Couleur de l'ombre en hexadecimal */
		protected String shadowColor = null;

		/** Taille police */
		protected float textSize = 0.0f;

		/** Couleur du contour en hexadecimal */
		protected String strokeColor = null;

		/** Profondeur */
		protected float depth = 0.0f;

		/** Setters "Fluent" */
		public StyleBase setSpacing(float spacing) {
			// Returns this so calls can be chained, unlike the other setters.
			this.spacing = spacing;
			return this;
		}

		/** Setters "POJO" */
		public void setWidth(int width) {
			this.width = width;
		}

		/** Setters "POJO" */
		public void setOrigin(int x, int y) {
			this.originX = x;
			this.originY = y;
		}

		/** Setters "POJO" */
		public void setColor(String color) {
			this.color = color;
		}

		/** Setters "POJO" */
		public void setHeight(int height) {
			this.height = height;
		}

		/** Setters "POJO" */
		public void setOffset(int x, int y) {
			this.offsetX = x;
			this.offsetY = y;
		}
		public void setShadowColor(String shadowColor) {
			this.shadowColor = shadowColor;
		}

}
